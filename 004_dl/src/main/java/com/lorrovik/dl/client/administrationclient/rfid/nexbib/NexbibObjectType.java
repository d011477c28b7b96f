/*
 * Enumerates the object kinds of the reader protocol; Jackson writes each constant as its value
 * string, so ITEM becomes "Item".
 */
package com.lorrovik.dl.client.administrationclient.rfid.nexbib;

import com.fasterxml.jackson.annotation.JsonValue;

@SuppressWarnings("unused")
public enum NexbibObjectType {
    ITEM("Item"),
    CARD("Card"),
    BLANK("Blank"),
    UNRECOGNIZED("Unrecognized");

    private final String value;

    NexbibObjectType(String value) {
        this.value = value;
    }

    @JsonValue
    public String getValue() {
        return value;
    }

}
