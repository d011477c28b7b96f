/*
 * Holds the "Msg" field common to Nexbib responses; subclasses add message-specific fields and
 * read the type through getMessageType.
 */
package com.lorrovik.dl.client.administrationclient.rfid.nexbib.response;

import com.lorrovik.dl.client.administrationclient.rfid.nexbib.request.MessageType;
import com.fasterxml.jackson.annotation.JsonProperty;

public class NexbibResponseBase {
    @JsonProperty("Msg")
    private MessageType messageType;

    public MessageType getMessageType() {
        return messageType;
    }
}
