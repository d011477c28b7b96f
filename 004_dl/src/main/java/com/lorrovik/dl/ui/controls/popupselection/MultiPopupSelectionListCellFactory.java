/*
 * Creates MultiPopupSelectionListCells that all share one deletableRows property, off by default,
 * together with whatever delete handler is set when each cell is created.
 */
package com.lorrovik.dl.ui.controls.popupselection;

import com.lorrovik.dl.api.UIElement;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.event.EventHandler;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.util.Callback;

public class MultiPopupSelectionListCellFactory<S extends UIElement, T extends UIElement> implements Callback<ListView<S>, ListCell<T>> {
    private BooleanProperty                                        deletableRows = new SimpleBooleanProperty(false);
    private EventHandler<MultiPopupSelectionListItemDeleteEvent> eventHandler;
    
    @Override
    public ListCell<T> call(final ListView<S> param) {
        return new MultiPopupSelectionListCell<>(deletableRows, eventHandler);
    }
    
    public boolean getDeletableRows() {
        return deletableRows.get();
    }
    
    public BooleanProperty deletableRowsProperty() {
        return deletableRows;
    }
    
    public void setDeletableRows(final boolean deletableRows) {
        this.deletableRows.set(deletableRows);
    }
    
    /**
     * Only cells created after this call get the handler; existing cells keep the one they were
     * built with.
     */
    public void setEventHandler(final EventHandler<MultiPopupSelectionListItemDeleteEvent> event) {
        eventHandler = event;
    }
}
