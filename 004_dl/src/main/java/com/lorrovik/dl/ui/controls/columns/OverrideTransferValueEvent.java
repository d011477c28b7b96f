/*
 * Event carrying the table row selected at transfer time, into which a handler can write a value
 * to transfer in place of the column's own cell data.
 */
package com.lorrovik.dl.ui.controls.columns;

import javafx.event.Event;
import javafx.event.EventType;

public class OverrideTransferValueEvent<T, S> extends Event {

    public static final EventType ACTION = new EventType(Event.ANY, "TRANSFER_VALUE_EVENT");

    private final T selectedItem;

    /**
     * Stays null until a handler sets it, so a handler that sets nothing makes the transfer value
     * null.
     */
    private S overriddenTransferValue;

    public OverrideTransferValueEvent(T selectedItem) {
        super(ACTION);
        this.selectedItem = selectedItem;
    }

    public T getSelectedItem() {
        return selectedItem;
    }

    public S getOverriddenTransferValue() {
        return overriddenTransferValue;
    }

    public void setOverriddenTransferValue(S overriddenTransferValue) {
        this.overriddenTransferValue = overriddenTransferValue;
    }
}
