/*
 * A tree-table cell that edits a FieldValue through a text field, next to a red exclamation image
 * whose tooltip shows the value's error text. The text is bound both ways to the value property,
 * and the tooltip text and the image's visibility are bound to the error property. Reused cells
 * rebind both whenever the FieldValue changes. Tab fires a Down key event at the table, focusing
 * selects the row, and top-level rows are read-only.
 */
package com.lorrovik.dl.client.administrationclient.cataloging.dbc;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.client.administrationclient.cataloging.dbc.model.Field;
import com.lorrovik.dl.client.administrationclient.cataloging.dbc.model.FieldValue;

import javafx.beans.property.StringProperty;
import javafx.geometry.Pos;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.TextField;
import javafx.scene.control.TreeTableCell;
import javafx.scene.control.TreeTableRow;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;

public class FieldValueTreeTableCell extends TreeTableCell<Field, FieldValue> {

    /**
     * The tooltip's maximum width; longer error text wraps within it.
     */
    private static final double TOOLTIP_MAX_WIDTH = 400.0;

    private TextField textField;
    private StringProperty boundToCurrently;
    private StringProperty boundToCurrentlyTooltip;
    private CustomTooltip tooltip;
    private ImageView image;
    private HBox graphic;

    public FieldValueTreeTableCell() {
        addContent();
        enableTabbing();
    }

    private void addContent() {
        textField = new TextField();

        tooltip = new CustomTooltip();
        tooltip.setStyle("-fx-text-fill: highlight");
        tooltip.setWrapText(true);
        tooltip.setMaxWidth(TOOLTIP_MAX_WIDTH);

        image = new ImageView("com/lorrovik/dl/client/administrationclient/stylesheets/images/exclamation_mark_red.png");
        // The tooltip is attached to the text field only while the image takes part in layout, so
        // it appears only when there is an error to show.
        image.managedProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                textField.setTooltip(tooltip);
            } else {
                textField.setTooltip(null);
            }
        });
        textField.setTooltip(image.isManaged() ? tooltip : null);

        // The cell always shows its graphic; updateItem swaps the whole HBox in and out instead of
        // changing the display mode.
        setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
        graphic = new HBox(textField, image);
        graphic.setAlignment(Pos.CENTER_LEFT);
        HBox.setHgrow(textField, Priority.ALWAYS);
    }

    private void enableTabbing() {
        final KeyEvent nextEvent = new KeyEvent(getTreeTableView(),
                getTreeTableView(),
                KeyEvent.KEY_PRESSED,
                "Down",
                "Down",
                KeyCode.DOWN, // The keycode
                false, false, false, false);
        textField.addEventHandler(KeyEvent.KEY_PRESSED, (keyEvent) -> {
            // Tab without Shift or Control sends a Down key event to the table, moving toward the
            // next row.
            if (keyEvent.getCode() == KeyCode.TAB && !keyEvent.isShiftDown() && !keyEvent.isControlDown()) {
                getTreeTableView().fireEvent(nextEvent);
            }
        });

        textField.focusedProperty()
                .addListener((observable, oldValue, newValue) -> {
                    if (newValue != oldValue) {
                        // Gaining focus selects this cell's row, so the table selection follows
                        // keyboard focus.
                        if (newValue) {
                            getTreeTableView().getSelectionModel()
                                    .select(getIndex());
                        }
                    }
                });
    }

    @Override
    public void updateItem(FieldValue item, boolean empty) {
        super.updateItem(item, empty);
        if (!empty) {
            setContent(item);
            setGraphic(graphic);
        } else {
            setGraphic(null);
        }
    }

    private void setContent(FieldValue item) {
        bindTextProperty(item);
        TreeTableRow<Field> row = getTreeTableRow();
        if (row != null) {
            Field field = row.getItem();
            // Top-level fields hold no value of their own, since the mapper gives them an empty
            // one, so their value cell cannot be edited. Subfield rows can be.
            if (field != null && field.getParent() == null) {
                textField.setEditable(false);
            } else {
                textField.setEditable(true);
            }
        }
    }

    private void bindTextProperty(final FieldValue fieldValue) {
        // The value binding is moved only when the cell now shows a different FieldValue; the old
        // binding is removed first so the text field stays tied to one row.
        if (boundToCurrently == null) {
            boundToCurrently = fieldValue.valueProperty();
            textField.textProperty().bindBidirectional(fieldValue.valueProperty());
        } else if (boundToCurrently != fieldValue.valueProperty()) {
            textField.textProperty().unbindBidirectional(boundToCurrently);
            boundToCurrently = fieldValue.valueProperty();
            textField.textProperty().bindBidirectional(boundToCurrently);
        }

        if (boundToCurrentlyTooltip == null) {
            boundToCurrentlyTooltip = fieldValue.errorProperty();
            tooltip.textProperty().bind(fieldValue.errorProperty());
            // The image is shown and laid out whenever the error is not null. For example, an
            // error of "" still counts because it is not null, while a null error hides the image
            // and frees its space.
            image.visibleProperty().bind(boundToCurrentlyTooltip.isNotNull().or(boundToCurrentlyTooltip.isNotEmpty()));
            image.managedProperty().bind(boundToCurrentlyTooltip.isNotNull().or(boundToCurrentlyTooltip.isNotEmpty()));
        } else if (boundToCurrentlyTooltip != fieldValue.errorProperty()) {
            // The tooltip's old text binding is released before rebinding. Binding visible and
            // managed again replaces their earlier bindings.
            tooltip.textProperty().unbind();
            boundToCurrentlyTooltip = fieldValue.errorProperty();
            tooltip.textProperty().bind(boundToCurrentlyTooltip);
            image.visibleProperty().bind(boundToCurrentlyTooltip.isNotNull().or(boundToCurrentlyTooltip.isNotEmpty()));
            image.managedProperty().bind(boundToCurrentlyTooltip.isNotNull().or(boundToCurrentlyTooltip.isNotEmpty()));
        }
    }

}
