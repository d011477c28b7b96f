/*
 * Event carrying the row item and the selected value when a cell's dropdown opens. Unlike the
 * hiding event, it can be changed by the handler. If the handler calls setNewSelectableItems, the
 * cell replaces the combo box items while keeping the selection.
 */
package com.lorrovik.dl.ui.controls.cellfactory.comboboxcellfactory;

import java.util.List;

import javafx.event.Event;
import javafx.event.EventType;

public class ComboBoxTableCellShowingEvent<S, T> extends Event {
    
    private final S tableRowItem;
    
    private final T selectedValue;
    
    private List<T> newSelectableItems;

    public ComboBoxTableCellShowingEvent(S tableRowItem, T selectedValue) {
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

    public List<T> getNewSelectableItems() {
        return newSelectableItems;
    }

    public void setNewSelectableItems(List<T> newSelectableItems) {
        this.newSelectableItems = newSelectableItems;
    }

}
