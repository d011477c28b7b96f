/*
 * Event carrying the table row item and the combo box's selected value when a cell's dropdown
 * closes. It is created with the root event type and passed straight to the handler.
 */
package com.lorrovik.dl.ui.controls.cellfactory.comboboxcellfactory;

import javafx.event.Event;
import javafx.event.EventType;

public class ComboBoxTableCellHidingEvent<S, T> extends Event {
    
    private final S tableRowItem;
    
    private final T selectedValue;

    public ComboBoxTableCellHidingEvent(S tableRowItem, T selectedValue) {
        super(EventType.ROOT);
        this.tableRowItem = tableRowItem;
        this.selectedValue = selectedValue;
    }

    public S getTableRowItem() {
        return tableRowItem;
    }

    public T getSelectedValue() {
        return selectedValue;
    }
    
}
