package com.lorrovik.dl.loanerregistry.domain;

/**
 * Specifies the different types of telephone numbers.
 * 
 * Part of the TelephoneNumberEntity domain object.
 */

public enum TelephoneNumberType {
    /**
     * Stored by name, so renaming a constant breaks existing rows.
     */
    CELL_PHONE, FAX, LANDLINE, OTHER,
}
