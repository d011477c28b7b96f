/*
 * Tells whether a logged message was received or sent out.
 */
package com.lorrovik.dl.ill.messages;

public enum MessageDirection {
    INBOUND,
    OUTBOUND
}
