package com.lorrovik.dl.ui.controls.cellfactory.comboboxcellfactory;

import javafx.event.Event;
import javafx.event.EventType;

/**
 * Fired when the selection of a cell's combo box changes, with the row item and the old and new selection.
 */
public class ComboBoxTableCellChangedEvent<S, T> extends Event {

    private final S tableRowItem;

    private final T oldValue;

    private final T newValue;

    public ComboBoxTableCellChangedEvent(S tableRowItem, T oldValue, T newValue) {
        // EventType.ROOT is the base of all event types, so only handlers registered for ROOT
        // catch this event by its type.
        super(EventType.ROOT);
        this.tableRowItem = tableRowItem;
        this.oldValue = oldValue;
        this.newValue = newValue;
    }

    public S getTableRowItem() {
        return tableRowItem;
    }

    public T getOldValue() {
        return oldValue;
    }

    public T getNewValue() {
        return newValue;
    }
}
