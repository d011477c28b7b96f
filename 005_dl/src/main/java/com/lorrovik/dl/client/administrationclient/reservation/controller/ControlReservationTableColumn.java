/*
 * Renders a column of checkboxes that edit each row's control-reservation flag, with a header
 * checkbox that sets the flag on every row. Each cell checkbox is bound both ways to its row's
 * property, so row data and checkboxes stay in step. The header and the cells share one disable
 * property and the internalChange flag. A header click writes every row, and a cell change
 * recomputes the header. The flag stops each of those writes from triggering the other. Clicking a
 * cell also copies its value to every selected row.
 */
package com.lorrovik.dl.client.administrationclient.reservation.controller;

import com.lorrovik.dl.client.administrationclient.reservation.model.ReservationItemInfo;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.Property;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.scene.control.CheckBox;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;

public class ControlReservationTableColumn extends TableColumn<ReservationItemInfo, Boolean> {
    private CheckBox toggleAllCheckBox;
    // guards against feedback loops between the header checkbox and the cell checkboxes
    private boolean internalChange = false;
    /**
     * Shared by the header and every cell checkbox. When it turns true they are all unchecked, and
     * through the bindings the rows' flags are cleared too.
     */
    private Property<Boolean> disable = new SimpleBooleanProperty();

    public ControlReservationTableColumn() {
        setEditable(true);
        setSortable(false);
        setCellValueFactory(cellData -> cellData.getValue().controlReservationProperty());
        setCellFactory(column -> new CheckBoxTableCell());

        toggleAllCheckBox = new CheckBox();
        toggleAllCheckBox.setFocusTraversable(false);
        toggleAllCheckBox.disableProperty().bind(disable);
        // Unchecking here fires the selection listener below, which writes false into every row.
        toggleAllCheckBox.disabledProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                toggleAllCheckBox.selectedProperty().setValue(false);
            }
        });
        toggleAllCheckBox.selectedProperty().addListener((observable, oldValue, newValue) -> {
            // Skipped while a cell listener is setting the header, so unchecking one row clears
            // the header tick without clearing the other rows.
            if(!internalChange) {
                internalChange = true;
                // Each row change reaches its bound cell checkbox, whose listener returns early
                // because the flag is still set.
                getTableView().getItems().stream().forEach(item -> item.setControlReservation(newValue));
                internalChange = false;
            }
        });
        setGraphic(toggleAllCheckBox);
    }

    /**
     * Also true for an empty table, since allMatch over no items returns true.
     */
    private boolean isAllChecked() {
         return getTableView().getItems().stream().allMatch(ReservationItemInfo::isControlReservation);
    }

    /**
     * Applies a clicked cell's new value to every selected row, so with several rows selected,
     * ticking one ticks them all.
     */
    private void checkSelectedItems(boolean checked) {
        if (internalChange) {
            return;
        }

        ObservableList<ReservationItemInfo> selectedItems = getTableView().getSelectionModel().getSelectedItems();
        selectedItems.stream().forEach(item -> item.setControlReservation(checked));
    }

    public Boolean getDisable() {
        return this.disable.getValue();
    }

    public Property<Boolean> disableProperty() {
        return disable;
    }

    public void setDisable(Boolean disable) {
        this.disable.setValue(disable);
    }

    private class CheckBoxTableCell extends TableCell<ReservationItemInfo, Boolean> {
        private CheckBox checkBox = new CheckBox();
        private BooleanProperty valueProperty;

        public CheckBoxTableCell() {
            checkBox.setFocusTraversable(false);
            checkBox.disableProperty().bind(disable);
            checkBox.disabledProperty().addListener((observable, oldValue, newValue) -> {
                if (newValue) {
                    checkBox.selectedProperty().setValue(false);
                }
            });

            checkBox.selectedProperty().addListener((observable, oldValue, newValue) -> {
                if (internalChange) {
                    return;
                }
                internalChange = true;
                // A cleared row means not all rows are ticked, so the header is cleared without
                // scanning. A ticked row may complete the set, so every row is checked: with three
                // rows and two ticked, ticking the third makes allMatch true and ticks the header.
                if (!newValue) {
                    toggleAllCheckBox.setSelected(false);
                } else {
                    toggleAllCheckBox.setSelected(isAllChecked());
                }
                internalChange = false;
            });

            checkBox.setOnAction(event -> {
                // A click on an unselected row first makes it the only selection, so the bulk
                // update touches just that row rather than whatever was selected before.
                if (!getTableView().getSelectionModel().isSelected(getIndex())) {
                    getTableView().getSelectionModel().clearAndSelect(getIndex());
                }
                boolean isSelected = ((CheckBox) event.getSource()).isSelected();
                checkSelectedItems(isSelected);
            });
        }

        @Override
        protected void updateItem(Boolean item, boolean empty) {
            super.updateItem(item, empty);

            if (empty) {
                setGraphic(null);
            } else {
                setGraphic(checkBox);
                // Cells are reused for different rows, so the previous row's binding is dropped
                // before binding to the new row's property.
                if (valueProperty != null) {
                    checkBox.selectedProperty().unbindBidirectional(valueProperty);
                }
                ObservableValue<?> obsValue = getTableColumn().getCellObservableValue(getIndex());
                if (obsValue != null) {
                    // The cast throws ClassCastException unless the column's cell value for this
                    // row is a BooleanProperty.
                    valueProperty = (BooleanProperty) obsValue;
                    checkBox.selectedProperty().bindBidirectional(valueProperty);
                }
            }
        }
    }
}
