/*
 * Specialises the node-with-button pane to a text field and exposes the field's text through a
 * getter, a setter and a property that all delegate to the field.
 */
package com.lorrovik.dl.ui.controls.customcontrols;

import javafx.beans.property.StringProperty;
import javafx.scene.control.TextField;

public class TextFieldWithButton extends NodeWithButton<TextField> {

    public TextFieldWithButton() {
        super(new TextField());
    }

    public TextField getTextField() {
        return getNode();
    }

    @Override
    public String toString() {
        return getTextField().getText();
    }

    public String getTextFieldText() {
        return textFieldTextProperty().get();
    }

    public void setTextFieldText(String text) {
        textFieldTextProperty().set(text);
    }

    public StringProperty textFieldTextProperty() {
        return getTextField().textProperty();
    }
}
