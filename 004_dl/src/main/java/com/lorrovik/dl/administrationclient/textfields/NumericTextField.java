/*
 * Keeps a nullable Integer property and the text updating each other. An edit passes only if the
 * current text with the inserted string appended is blank, or all digits within int range.
 */
package com.lorrovik.dl.administrationclient.textfields;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.scene.control.TextField;

public class NumericTextField extends TextField {

    private ObjectProperty<Integer> numberProperty = new SimpleObjectProperty<>();

    public NumericTextField() {
        // Setting the number rewrites the text, whose listener then sets an equal Integer. That
        // fires no further change, so the round trip ends there.
        numberProperty().addListener((ChangeListener) (ChangeListener<Integer>) (observable, oldValue, newValue)
                -> setText(newValue == null ? null : newValue.toString()));

        textProperty().addListener((observable, oldValue, newValue) -> {
            // Blank or whitespace-only text clears the number. Text that does not parse, reachable
            // only through setText, keeps the previous number.
            if (newValue == null || newValue.trim().isEmpty()) {
                numberProperty.setValue(null);
            } else {
                if (isInteger(newValue)) {
                    numberProperty.setValue(Integer.valueOf(newValue));
                }
            }
        });
    }

    @Override
    public void replaceText(int start, int end, String text) {
        String oldValue = getText();
        oldValue = (oldValue == null) ? "" : oldValue;
        // With "2147483647" (Integer.MAX_VALUE) shown, appending any digit fails isInteger and the
        // edit is refused.
        if (isPositiveIntegerOrEmpty(oldValue + text)) {
            super.replaceText(start, end, text);
        }
    }

    @Override
    public void replaceSelection(String text) {
        String oldValue = getText();
        oldValue = (oldValue == null) ? "" : oldValue;
        if (isPositiveIntegerOrEmpty(oldValue + text)) {
            super.replaceSelection(text);
        }
    }

    public Integer getValue() {
        return numberProperty.getValue();
    }

    public void setValue(Integer value) {
        numberProperty.setValue(value);
    }

    public ObjectProperty<Integer> numberProperty() {
        return numberProperty;
    }

    @SuppressWarnings("unused")
    private void initEventToUpdateTextFromNumberProperty() {
        numberProperty().addListener((ChangeListener) (ChangeListener<Integer>) (observable, oldValue, newValue)
                -> setText(newValue == null ? null : newValue.toString()));
    }

    private boolean isPositiveIntegerOrEmpty(String text) {
        return text.trim().isEmpty() || (text.matches("[0-9]+") && isInteger(text));
    }

    private boolean isInteger(String intAsText) {
        try {
            Integer.parseInt(intAsText);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
