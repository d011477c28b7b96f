/*
 * Maps each Nexbib message kind to the exact text used for the "Msg" field, so Jackson writes and
 * reads these strings instead of enum constant names.
 */
package com.lorrovik.dl.client.administrationclient.rfid.nexbib.request;

import com.fasterxml.jackson.annotation.JsonValue;

public enum MessageType {
    READ("Object"),
    WRITE("WriteObject"),
    ACTIVATE("Activate"),
    CONNECT("Connect"),
    SET_ALARM("SetObjectAlarm"),
    ERROR("Error");

    private final String message;

    MessageType(String message) {
        this.message = message;
    }
    /**
     * Jackson uses this value both when serializing and when matching incoming "Msg" text back to
     * a constant.
     */
    @JsonValue
    public String getMessage() {
        return message;
    }
}
