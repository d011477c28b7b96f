/*
 * Lists three failure reasons, each serialised to JSON as its own name through getValue and read
 * back through fromValue.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Why a GND authority import failed.
 */
public enum GndFailureReason {

    DOWNLOAD_FAILED("DOWNLOAD_FAILED"),

    PARSING_FAILED("PARSING_FAILED"),

    IMPORT_FAILED("IMPORT_FAILED");

    private final String value;

    GndFailureReason(String value) {
        this.value = value;
    }

    /**
     * Jackson writes this string, not the constant's ordinal, so reordering the constants does not
     * change the JSON.
     */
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
    public static GndFailureReason fromValue(String value) {
        for (GndFailureReason b : GndFailureReason.values()) {
            if (b.value.equals(value)) {
                return b;
            }
        }
        // A null value reaches this line too, giving the message Unexpected value 'null'.
        throw new IllegalArgumentException("Unexpected value '" + value + "'");
    }
}
