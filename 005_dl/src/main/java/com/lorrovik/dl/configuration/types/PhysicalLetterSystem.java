/*
 * Three constants, one of which PhysicalLetterConfiguration requires in a non-null field.
 */
package com.lorrovik.dl.configuration.types;

public enum PhysicalLetterSystem {
    DISABLED, PRINT_IN_CICERO, IDATA
}
