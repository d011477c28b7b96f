/*
 * Four kinds of identity document, used by name only.
 */
package com.lorrovik.dl.loanerregistry.domain;

/**
 * Holds identifier descriptions.
 */
public enum IdentifierDescription {
    SSN, PASSPORT, DRIVERS_LICENSE, STUDENT_ID
}
