/*
 * Serializable pair of an identifier number and its type, both plain strings. Jackson binds the
 * fields directly, so the field names are the JSON property names.
 */
package com.lorrovik.dl.loanerservice.api;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.io.Serializable;

/**
 * An identifier (card or loaner number) of an imported loaner, with its type.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class IdentifierModel implements Serializable {

    /**
     * The type is free text; nothing in this class limits which values it may hold.
     */
    private String number;
    private String type;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
