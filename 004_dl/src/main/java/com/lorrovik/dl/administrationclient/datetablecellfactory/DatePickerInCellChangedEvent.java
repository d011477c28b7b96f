/*
 * Carries a date change from a table date-picker cell: the row item, the picker's new and previous
 * dates, and whether the cell set the change itself while loading its row value.
 * TableCellDatePicker builds it and hands it directly to a handler.
 */
package com.lorrovik.dl.administrationclient.datetablecellfactory;

import java.time.LocalDate;

import javafx.event.Event;
import javafx.event.EventType;

public class DatePickerInCellChangedEvent<S> extends Event {

    private final S tableRowItem;
    private final LocalDate newDate;
    private final LocalDate oldDate;
    /**
     * True when updateItem pushed the cell's item into the picker, false for changes that came
     * from the picker in any other way.
     */
    private final boolean modifiedByBinding;

    public DatePickerInCellChangedEvent(Object source, S tableRowItem, LocalDate newDate, LocalDate oldDate, boolean modifiedByBinding) {
        super(source, null, EventType.ROOT);

        this.tableRowItem = tableRowItem;
        this.newDate = newDate;
        this.oldDate = oldDate;
        this.modifiedByBinding = modifiedByBinding;
    }

    public S getTableRowItem() {
        return tableRowItem;
    }

    public LocalDate getNewDate() {
        return newDate;
    }

    public LocalDate getOldDate() {
        return oldDate;
    }

    public boolean isModifiedByBinding() {
        return modifiedByBinding;
    }
}
