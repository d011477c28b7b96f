/*
 * Lists the status choices a user can filter on, each mapped to the set of underlying
 * MessageStatus values it covers, with FAILED_AND_HANDLED covering both.
 */
package com.lorrovik.dl.client.administrationclient.communication.model;

import com.lorrovik.dl.domain.message.MessageStatus;

import java.util.EnumSet;

public enum SelectableMessageStatus {

    FAILED_AND_HANDLED(MessageStatus.FAILED, MessageStatus.HANDLED),
    FAILED(MessageStatus.FAILED),
    HANDLED(MessageStatus.HANDLED);

    private final EnumSet<MessageStatus> states;

    /**
     * Taking a first value plus varargs guarantees at least one state, which EnumSet.of needs.
     */
    SelectableMessageStatus(MessageStatus state, MessageStatus... states) {
        this.states = EnumSet.of(state, states);
    }

    public EnumSet<MessageStatus> getStates() {
        return states;
    }
}
