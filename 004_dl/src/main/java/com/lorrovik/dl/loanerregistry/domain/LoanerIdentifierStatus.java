package com.lorrovik.dl.loanerregistry.domain;

/**
 *
 * Status for a LoanerIdentifier, e.g. whether a library card is blocked or active.
 */
public enum LoanerIdentifierStatus {
    /**
     * Active identifier.
     */
    ACTIVE,
    /**
     * Blocked identifier.
     */
    BLOCKED
}
