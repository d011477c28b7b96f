/*
 * Keeps a nullable Double property and the text in sync. Each text edit is validated and parsed
 * with DoubleFormatHelper into the property, and each outside change of the property is formatted
 * back into the text.
 */
package com.lorrovik.dl.administrationclient.textfields;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.scene.control.TextField;

public class DoubleTextField extends TextField {

    private final ObjectProperty<Double> doubleProperty = new SimpleObjectProperty<>();
    /**
     * True only while the text listener pushes a parsed value, so the property listener leaves the
     * typed text alone. For example, with '.' as separator, typing "2.50" stores 2.5 but keeps
     * "2.50" on screen.
     */
    private boolean internalChange;

    public DoubleTextField() {
        doubleProperty().addListener((ChangeListener) (ChangeListener<Double>) (observable, oldValue, newValue) -> {
            if (!internalChange) {
                setText(DoubleFormatHelper.format(newValue));
            }
        });

        textProperty().addListener((observable, oldValue, newValue) -> {
            internalChange = true;
            if (DoubleFormatHelper.isValid(newValue)) {
                doubleProperty.setValue(DoubleFormatHelper.parse(newValue));
            }
            internalChange = false;
        });
    }

    @Override
    public void replaceText(int start, int end, String text) {
        String oldValue = getText();
        oldValue = (oldValue == null) ? "" : oldValue;
        // Checks the current text with the inserted string appended at its end; an empty insertion
        // is checked against the unchanged text.
        if (DoubleFormatHelper.isValid(oldValue + text)) {
            super.replaceText(start, end, text);
        }
    }

    public Double getValue() {
        return doubleProperty.getValue();
    }

    public void setValue(Double value) {
        doubleProperty.setValue(value);
    }

    public ObjectProperty<Double> doubleProperty() {
        return doubleProperty;
    }
}
