/*
 * Horizontal control that pairs a read-only text field with an add button. The field widens to
 * fill the row, and the caller supplies the button's action. The text accessors pass straight
 * through to the field.
 */
package com.lorrovik.dl.ui.controls.popupselection;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.translation.client.Translations;

import javafx.beans.property.StringProperty;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;

public class SinglePopupSelection extends HBox {
    
    private static final double  SPACING = 2;
    private final TextField textField;
    private final Button         addButton;
    
    public SinglePopupSelection() {
        this.textField = new TextField();
        this.addButton = new Button();
        
        addButton.getStyleClass().addAll("get-icon", "button-no-border");
        addButton.setTooltip(new CustomTooltip(Translations.translate("general.button.add")));
        
        // Not editable by typing; callers set the text through setText, textProperty or the
        // exposed field.
        textField.setEditable(false);
        
        this.setAlignment(Pos.CENTER);
        setHgrow(textField, Priority.ALWAYS);
        this.getChildren().addAll(textField, addButton);
        this.setSpacing(SPACING);
    }
    
    public TextField getTextField() {
        return textField;
    }

    public void setOnAddAction(final EventHandler<ActionEvent> value) {
        addButton.setOnAction(value);
    }

    /**
     * Sets a tooltip on the {@link #addButton} with the value of the translation based on the 'message' parameter provided.
     *
     * @param message
     *          Translation key for the tooltip message
     */
    public void setToolTip(String message) {
      this.addButton.setTooltip(new CustomTooltip(Translations.translate(message)));
    }

    public String getText() {
        return textField.getText();
    }

    public void setText(String textFieldText) {
        this.textField.setText(textFieldText);
    }

    public StringProperty textProperty() {
        // Returns the field's own property, so a binding to it follows the displayed text.
        return textField.textProperty();
    }

    public Button getAddButton() {
        // Exposes the button itself, unlike MultiPopupSelection, which only gives access to its
        // action.
        return addButton;
    }
}
