/*
 * Four constants, PERSON, COMPANY, LIBRARY and GROUP, with no further members.
 */
package com.lorrovik.dl.configuration.types;

public enum PatronType {
    PERSON, COMPANY, LIBRARY, GROUP
}
