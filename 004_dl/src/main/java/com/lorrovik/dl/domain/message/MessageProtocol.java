/*
 * Defines the delivery channels, each flagged as using a subject line or not, and parses channel
 * names with a CICERO fallback.
 */
package com.lorrovik.dl.domain.message;

import org.apache.commons.lang3.EnumUtils;

public enum MessageProtocol {
    EMAIL(true),
    SMS(false),
    DIGITAL_POST(true),
    CICERO(true),
    PHYSICAL_LETTER(false);

    private final boolean withSubject;

    MessageProtocol(boolean withSubject) {
        this.withSubject = withSubject;
    }

    public boolean isWithSubject() {
        return withSubject;
    }

    /**
     * The name must match a constant exactly and is case-sensitive, so "email", "" or null all
     * return CICERO instead of throwing.
     */
    public static MessageProtocol getValue(final String value) {
        if (value != null && EnumUtils.isValidEnum(MessageProtocol.class, value)) {
            return MessageProtocol.valueOf(value);
        }
        return CICERO;
    }
}
