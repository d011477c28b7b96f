package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Result of checking one part of an FTP configuration. Same values as the client's own
 * importexport.domain.ValidationStatus.
 */
public enum ValidationStatus {

    /**
     * Each JSON value equals the constant name; a value added on the client side only is rejected
     * by fromValue.
     */
    VALID("VALID"),

    HOST_PORT_INVALID("HOST_PORT_INVALID"),

    CREDENTIALS_INVALID("CREDENTIALS_INVALID"),

    FOLDER_INVALID("FOLDER_INVALID"),

    IOEXCEPTION("IOEXCEPTION");

    private final String value;

    ValidationStatus(String value) {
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
    public static ValidationStatus fromValue(String value) {
        for (ValidationStatus b : ValidationStatus.values()) {
            if (b.value.equals(value)) {
                return b;
            }
        }
        throw new IllegalArgumentException("Unexpected value '" + value + "'");
    }
}
