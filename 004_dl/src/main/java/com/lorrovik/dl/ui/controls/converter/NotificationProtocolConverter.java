/*
 * Shows a notification protocol as its display name, or as empty text for null. Converting text
 * back is not supported and throws IllegalStateException.
 */
package com.lorrovik.dl.ui.controls.converter;

import com.lorrovik.dl.api.notification.NotificationProtocol;

import javafx.util.StringConverter;

public class NotificationProtocolConverter extends StringConverter<NotificationProtocol> {

    @Override
    public String toString(NotificationProtocol protocol) {
        return protocol!= null ? protocol.getDisplayName() : "";
    }

    @Override
    public NotificationProtocol fromString(String string) {
        throw new IllegalStateException("Cant convert text to NotificationProtocol");
    }
}
