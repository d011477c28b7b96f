/*
 * Gives the three outcomes of importing one file, full success, partial success or failure, each
 * with the JSON string Jackson writes through getValue and reads through fromValue.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Result of importing one file.
 */
public enum ImportFileStatus {

    SUCCESS("SUCCESS"),

    PARTIAL_SUCCESS("PARTIAL_SUCCESS"),

    FAILURE("FAILURE");

    private final String value;

    ImportFileStatus(String value) {
        this.value = value;
    }

    @JsonValue
    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    /**
     * Exact, case-sensitive match on the JSON value; anything else is rejected.
     */
    @JsonCreator
    public static ImportFileStatus fromValue(String value) {
        // Compares against each constant's string exactly, so "partial_success" or null ends in
        // IllegalArgumentException instead of a default.
        for (ImportFileStatus b : ImportFileStatus.values()) {
            if (b.value.equals(value)) {
                return b;
            }
        }
        throw new IllegalArgumentException("Unexpected value '" + value + "'");
    }
}
