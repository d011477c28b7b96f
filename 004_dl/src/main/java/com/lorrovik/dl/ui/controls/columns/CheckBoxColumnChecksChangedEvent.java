/*
 * Event that reports which rows of a check-box column changed and the check state they now have.
 */
package com.lorrovik.dl.ui.controls.columns;

import java.util.List;

import javafx.event.Event;
import javafx.event.EventType;

public class CheckBoxColumnChecksChangedEvent<T> extends Event {
    /**
     * Raw event type whose supertype is Event.ANY, so handlers registered for Event.ANY also
     * receive it.
     */
    public final static EventType ACTION = new EventType(Event.ANY, "CHECKBOXCOLUMN_ITEM_CHANGED");

    /**
     * Kept as passed in: a single-row change gives a one-element list, and toggle-all gives the
     * table's own items list.
     */
    private final List<T> itemsChanged;
    private final boolean checked;

    public CheckBoxColumnChecksChangedEvent(List<T> itemsChanged, boolean checked) {
        super(ACTION);
        this.itemsChanged = itemsChanged;
        this.checked = checked;
    }


    public List<T> getItemsChanged() {
        return itemsChanged;
    }

    public boolean isChecked() {
        return checked;
    }
}
