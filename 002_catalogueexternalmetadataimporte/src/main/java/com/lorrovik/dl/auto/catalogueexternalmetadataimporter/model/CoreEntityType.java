package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * EDM entity types a MARC record can be mapped to.
 */
public enum CoreEntityType {

    MANIFESTATION("MANIFESTATION"),

    EXPRESSION("EXPRESSION"),

    WORK("WORK"),

    AGENT("AGENT"),

    SUBJECT("SUBJECT"),

    GENRE_AND_FORM("GENRE_AND_FORM");

    private final String value;

    CoreEntityType(String value) {
        this.value = value;
    }

    /**
     * Serialized as the string value, which here is the same as the constant name.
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
    public static CoreEntityType fromValue(String value) {
        for (CoreEntityType b : CoreEntityType.values()) {
            if (b.value.equals(value)) {
                return b;
            }
        }
        // A null value matches no constant and also ends here, giving "Unexpected value 'null'".
        throw new IllegalArgumentException("Unexpected value '" + value + "'");
    }
}
