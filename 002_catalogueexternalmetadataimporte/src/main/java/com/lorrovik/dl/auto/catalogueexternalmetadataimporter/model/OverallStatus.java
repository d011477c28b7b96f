package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Overall result of a validation or import.
 */
public enum OverallStatus {

    /**
     * Each JSON value equals the constant name, but serialization uses the value, so renaming a
     * constant alone does not change the JSON.
     */
    SUCCESS("SUCCESS"),

    FAILURE("FAILURE");

    private final String value;

    OverallStatus(String value) {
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
    public static OverallStatus fromValue(String value) {
        for (OverallStatus b : OverallStatus.values()) {
            if (b.value.equals(value)) {
                return b;
            }
        }
        throw new IllegalArgumentException("Unexpected value '" + value + "'");
    }
}
