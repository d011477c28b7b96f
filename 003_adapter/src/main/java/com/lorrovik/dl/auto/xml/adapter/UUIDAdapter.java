/*
 * Maps UUID text to UUID objects and back through static helpers.
 */
package com.lorrovik.dl.auto.xml.adapter;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

import java.util.UUID;

public class UUIDAdapter extends XmlAdapter<String, UUID> {

    private UUIDAdapter() {
        // Hide constructor
    }

    @Override
    public UUID unmarshal(String value) {
        return parseUUID(value);
    }

    @Override
    public String marshal(UUID uuid) {
        return printUUID(uuid);
    }

    public static UUID parseUUID(String value) {
        // Malformed text raises IllegalArgumentException.
        return UUID.fromString(value);
    }

    public static String printUUID(UUID value) {
        // Produces the hyphenated 36-character form.
        return value.toString();
    }
}
