/*
 * List cell that shows a UIElement's name, with an optional tooltip and a delete button on the
 * right. The button is visible only while the shared deletableRows flag is true and the cell is
 * hovered. Deleting either passes an event carrying the item to the supplied handler or, when no
 * handler was given, removes the row at this cell's index from the list's items.
 */
package com.lorrovik.dl.ui.controls.popupselection;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.api.UIElement;

import javafx.beans.binding.Bindings;
import javafx.beans.property.BooleanProperty;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;

public class MultiPopupSelectionListCell<T extends UIElement> extends ListCell<T> {
    /**
     * Shared with the factory and all of its cells, so changing it affects every row at once.
     */
    private BooleanProperty                                        deletableRows;
    private EventHandler<MultiPopupSelectionListItemDeleteEvent> eventHandler;
    private Label                                                  cellValue;
    private HBox                                                   container;
    
    public MultiPopupSelectionListCell(final BooleanProperty deletableRows) {
        this(deletableRows, null);
    }
    
    public MultiPopupSelectionListCell(final BooleanProperty deletableRows, final EventHandler<MultiPopupSelectionListItemDeleteEvent> eventHandler) {
        this.deletableRows = deletableRows;
        this.eventHandler = eventHandler;
    }
    
    /**
     * Builds the graphic once per cell; updateItem then only refreshes the text and tooltip when
     * the cell shows another item.
     */
    private void initializeCell() {
        final HBox buttonContainer = new HBox();
        buttonContainer.setAlignment(Pos.CENTER_RIGHT);
        buttonContainer.setPadding(Insets.EMPTY);
        final Button deleteButton = new Button();
        deleteButton.getStyleClass().addAll("button-no-border", "small-delete-icon");
        deleteButton.visibleProperty().bind(Bindings.and(this.deletableRows, this.hoverProperty()));
        deleteButton.setOnAction(event -> onDeleteRow(event));
        // Allows the button to shrink below its computed minimum height, so it does not force a
        // minimum height on the row.
        deleteButton.setMinHeight(0);
        buttonContainer.getChildren().add(deleteButton);
        
        cellValue = new Label();
        
        this.container = new HBox();
        this.container.getChildren().addAll(cellValue, buttonContainer);
        this.container.setAlignment(Pos.CENTER_LEFT);
        this.container.setPadding(Insets.EMPTY);
        HBox.setHgrow(buttonContainer, Priority.ALWAYS);
    }
    
    private void onDeleteRow(ActionEvent event) {
        final T item = getItem();
        if (eventHandler != null) {
            eventHandler.handle(new MultiPopupSelectionListItemDeleteEvent<>(item));
        } else {
            // Removal goes by this cell's index, so the shown row is removed even if equal items
            // exist elsewhere in the list.
            getListView().getItems().remove(getIndex());
        }
    }
    
    @Override
    public void updateItem(final T item, final boolean empty) {
        super.updateItem(item, empty);
        // Clearing the graphic, text and tooltip keeps a reused empty cell from showing leftovers.
        if (empty) {
            setGraphic(null);
            setText(null);
            setTooltip(null);
        } else {
            if (this.container == null) {
                initializeCell();
            }
            // Reads the row from the list's items at this index rather than using the item
            // parameter; a null row gives no tooltip and an empty name.
            final UIElement rowItem = getListView().getItems().get(getIndex());
            this.setTooltip(rowItem != null && rowItem.getToolTip() != null ? new CustomTooltip(rowItem.getToolTip()) : null);
            cellValue.setText(rowItem != null && rowItem.getName() != null ? rowItem.getName() : "");
            setGraphic(this.container);
        }
    }
}
