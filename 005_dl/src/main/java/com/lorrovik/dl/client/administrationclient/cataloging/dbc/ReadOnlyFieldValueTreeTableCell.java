/*
 * Shows a FieldValue in a tree table cell as a non-editable TextField. The constructor builds one
 * text field per cell. updateItem binds that field's text to the item's value property for filled
 * rows and removes the graphic for empty ones.
 */
package com.lorrovik.dl.client.administrationclient.cataloging.dbc;

import com.lorrovik.dl.client.administrationclient.cataloging.dbc.model.Field;
import com.lorrovik.dl.client.administrationclient.cataloging.dbc.model.FieldValue;

import javafx.scene.control.ContentDisplay;
import javafx.scene.control.TextField;
import javafx.scene.control.TreeTableCell;

/**
 * A read-only field value tree table cell. Draws the field value in a {@link TextField}.
 */
public class ReadOnlyFieldValueTreeTableCell extends TreeTableCell<Field, FieldValue> {

    private TextField textField;

    public ReadOnlyFieldValueTreeTableCell() {
        addContent();
    }

    private void addContent() {
        // GRAPHIC_ONLY hides the cell's own text, so only the text field is drawn.
        setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
        textField = new TextField();
        textField.setEditable(false);
    }

    @Override
    public void updateItem(FieldValue item, boolean empty) {
        super.updateItem(item, empty);
        if (!empty) {
            // Binding keeps the text in step with later value changes; when a reused cell gets a
            // new item, the new bind replaces the previous one.
            textField.textProperty().bind(item.valueProperty());
            setGraphic(textField);
        } else {
            setGraphic(null);
        }
    }
}
