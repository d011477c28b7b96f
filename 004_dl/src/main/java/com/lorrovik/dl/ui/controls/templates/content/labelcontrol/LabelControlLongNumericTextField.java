/*
 * A labelled text field for Long values whose number property passes straight through to the
 * wrapped field.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol;

import com.lorrovik.dl.administrationclient.textfields.LongNumericTextField;

import java.util.Objects;

import javafx.beans.property.ObjectProperty;

public class LabelControlLongNumericTextField extends LabelControl<LongNumericTextField> {
    
    public LabelControlLongNumericTextField() {
        // Objects.toString with a null default yields null, not the text "null", when the field
        // holds no value.
        super(new LongNumericTextField(), numericTextField -> Objects.toString(numericTextField.getValue(), null));
    }
    
    public Long getNumber() {
        return getControl().numberProperty().getValue();
    }
    
    public void setNumber(Long number) {
        getControl().numberProperty().setValue(number);
    }
    
    public ObjectProperty<Long> numberProperty() {
        return getControl().numberProperty();
    }
}
