/*
 * Carries the row item of a table date-picker cell and whether its picker gained or lost focus;
 * TableCellDatePicker creates it with the cell as source and passes it straight to a handler.
 */
package com.lorrovik.dl.administrationclient.datetablecellfactory;

import javafx.event.Event;
import javafx.event.EventType;

public class DatePickerFocusedEvent<S> extends Event {

    private final S tableRowItem;
    private final boolean focused;

    public DatePickerFocusedEvent(Object source, S tableRowItem, boolean focused) {
        super(source, null, EventType.ROOT);

        this.tableRowItem = tableRowItem;
        this.focused = focused;
    }

    public S getTableRowItem() {
        return tableRowItem;
    }

    public boolean isFocused() {
        return focused;
    }
}
