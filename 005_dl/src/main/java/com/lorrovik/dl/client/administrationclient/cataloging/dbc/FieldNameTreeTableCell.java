/*
 * A tree-table cell that edits a Field's name through a text field that is always shown and bound
 * both ways to the column's cell value property for the current row. Cells are reused across rows,
 * so setContent moves that binding whenever the cell's property changes. Shift+Tab fires an Up key
 * event at the table, and focusing the text field selects the cell's row. Top-level fields get the
 * "field" style class.
 */
package com.lorrovik.dl.client.administrationclient.cataloging.dbc;

import com.lorrovik.dl.client.administrationclient.cataloging.dbc.model.Field;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.TextField;
import javafx.scene.control.TreeTableCell;
import javafx.scene.control.TreeTableRow;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

public class FieldNameTreeTableCell extends TreeTableCell<Field, String> {

    private TextField textField;
    /**
     * Tracks the property the text field is bound to, so that when the cell is reused the old
     * binding is removed first and the text field is not left tied to an earlier row.
     */
    private StringProperty boundToCurrently;

    public FieldNameTreeTableCell() {
        textField = new TextField();
        enableTabbing();
        setGraphic(textField);
    }

    private void enableTabbing() {

        final KeyEvent prevEvent = new KeyEvent(getTreeTableView(),
                getTreeTableView(),
                KeyEvent.KEY_PRESSED,
                "Up",
                "Up",
                KeyCode.UP,
                false,
                false,
                false,
                false);

        textField.addEventHandler(KeyEvent.KEY_PRESSED, (keyEvent) -> {
            // Shift+Tab without Control sends an Up key event to the table, moving toward the
            // previous row.
            if (keyEvent.getCode() == KeyCode.TAB && keyEvent.isShiftDown() && !keyEvent.isControlDown()) {
                getTreeTableView().fireEvent(prevEvent);
            }
        });

        textField.focusedProperty()
                .addListener((observable, oldValue, newValue) -> {
                    // Gaining focus selects this cell's row, so the table selection follows
                    // keyboard focus.
                    if (newValue != oldValue) {
                        if (newValue) {
                            getTreeTableView().getSelectionModel()
                                    .select(getIndex());
                        }
                    }
                });
    }

    @Override
    public void startEdit() {
        super.startEdit();
        textField.requestFocus();
    }

    @Override
    public void updateItem(String item, boolean empty) {
        super.updateItem(item, empty);
        // The "field" class is removed for any non-null item; setContent adds it back for
        // top-level rows, so a reused cell does not keep an earlier row's style.
        if (item != null) {
            textField.getStyleClass()
                    .remove("field");
        }
        // Empty cells show text only, which hides the text field.
        if (!empty) {
            setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
            setContent();
        } else {
            setContentDisplay(ContentDisplay.TEXT_ONLY);
        }
    }

    private void setContent() {
        // The cast assumes that the column's cell value factory produces a SimpleStringProperty.
        ObservableValue<String> cellObservableValue = getTableColumn().getCellObservableValue(getIndex());
        @SuppressWarnings("unchecked")
        final SimpleStringProperty sp = (SimpleStringProperty) cellObservableValue;

        if (boundToCurrently == null) {
            boundToCurrently = sp;
            textField.textProperty().bindBidirectional(sp);
        } else if (boundToCurrently != sp) {
            textField.textProperty().unbindBidirectional(boundToCurrently);
            boundToCurrently = sp;
            textField.textProperty().bindBidirectional(boundToCurrently);
        }
        TreeTableRow<Field> row = getTreeTableRow();
        if (row != null) {
            Field field = row.getItem();
            if (field != null && field.getParent() == null) {
                textField.getStyleClass().add("field");
            } else {
                textField.getStyleClass().remove("field");
            }
        }
    }
}
