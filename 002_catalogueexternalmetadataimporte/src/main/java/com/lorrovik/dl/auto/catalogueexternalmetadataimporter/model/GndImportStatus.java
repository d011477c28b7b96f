/*
 * Maps the three states of a GND authority import to and from their JSON strings: Jackson writes
 * each constant through getValue and reads one back through fromValue.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * State of a GND authority import.
 */
public enum GndImportStatus {

    IN_PROGRESS("IN_PROGRESS"),

    SUCCESS("SUCCESS"),

    FAILURE("FAILURE");

    private final String value;

    GndImportStatus(String value) {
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
    public static GndImportStatus fromValue(String value) {
        // Scans the three constants in turn; a null argument matches none and also ends in the
        // exception, as does "success" in lower case.
        for (GndImportStatus b : GndImportStatus.values()) {
            if (b.value.equals(value)) {
                return b;
            }
        }
        throw new IllegalArgumentException("Unexpected value '" + value + "'");
    }
}
