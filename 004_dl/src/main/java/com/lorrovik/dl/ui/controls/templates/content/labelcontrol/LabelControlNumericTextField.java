/*
 * A labelled text field for Integer values whose number property passes straight through to the
 * wrapped field.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol;

import com.lorrovik.dl.administrationclient.textfields.NumericTextField;

import java.util.Objects;

import javafx.beans.property.ObjectProperty;

public class LabelControlNumericTextField extends LabelControl<NumericTextField> {
    
    public LabelControlNumericTextField() {
        // When the field is empty, Objects.toString yields null rather than the text "null".
        super(new NumericTextField(), numericTextField -> Objects.toString(numericTextField.getValue(), null));
    }
    
    public Integer getNumber() {
        return getControl().numberProperty().getValue();
    }
    
    public void setNumber(Integer number) {
        getControl().numberProperty().setValue(number);
    }
    
    public ObjectProperty<Integer> numberProperty() {
        return getControl().numberProperty();
    }
}
