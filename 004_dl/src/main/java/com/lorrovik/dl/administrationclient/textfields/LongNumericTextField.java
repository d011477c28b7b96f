/*
 * Holds a non-negative whole number in a nullable Long property, kept in two-way sync with the
 * text. An edit is admitted only if the current text with the inserted string appended is blank,
 * or all digits within long range. checkForValueConstraintErrors compares the value with optional
 * min and max bounds and marks a breach with a style class, a tooltip and the hasErrors flag. Both
 * messages start as translations and can be replaced through the setters.
 */
package com.lorrovik.dl.administrationclient.textfields;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.translation.client.Translations;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.Property;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;

public class LongNumericTextField extends TextField {

    private static final String ERROR_STYLE_CLASS = "error-mark";

    private ObjectProperty<Long> numberProperty = new SimpleObjectProperty<>();

    private final Property<Long> minValue = new SimpleObjectProperty<>();

    private final Property<Long> maxValue = new SimpleObjectProperty<>();

    private final BooleanProperty hasErrors = new SimpleBooleanProperty();

    private final Tooltip errorToolTip = new CustomTooltip();

    private String valueExceedsMaxErrorLabel = Translations.translate("longnumerictextfield.value.exceeds.max.error");

    private String valueBelowMinErrorLabel = Translations.translate("longnumerictextfield.value.exceeds.min.error");

    public LongNumericTextField() {
        // The two listeners trigger each other, but only for one round. Setting 42 writes "42",
        // whose parse is an equal Long, and an equal value fires no change event.
        numberProperty().addListener((ChangeListener) (ChangeListener<Long>) (observable, oldValue, newValue)
                -> numberPropertyChanged(observable, oldValue, newValue));

        textProperty().addListener((observable, oldValue, newValue) -> textPropertyChanged(observable, oldValue, newValue));
    }

    /**
     * Takes effect at the next checkForValueConstraintErrors; an error tooltip already showing
     * keeps its old text.
     */
    public void setValueExceedsMaxErrorLabel(String valueExceedsMaxErrorLabel) {
        this.valueExceedsMaxErrorLabel = valueExceedsMaxErrorLabel;
    }

    public void setValueBelowMinErrorLabel(String valueBelowMinErrorLabel) {
        this.valueBelowMinErrorLabel = valueBelowMinErrorLabel;
    }

    @Override
    public void replaceText(int start, int end, String text) {
        String oldValue = getText();
        oldValue = (oldValue == null) ? "" : oldValue;
        // With "9223372036854775807" (Long.MAX_VALUE) shown, appending any digit fails isLong and
        // the keystroke is dropped. A minus sign fails the digit pattern.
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

    public Long getValue() {
        return numberProperty.getValue();
    }

    public void setValue(Long value) {
        numberProperty.setValue(value);
    }

    public final ObjectProperty<Long> numberProperty() {
        return numberProperty;
    }

    /**
     * Reads and writes the same minimum that minValueProperty exposes.
     */
    public Long getMinMoney() {
        return minValue.getValue();
    }

    public void setMinMoney(Long minValue) {
        this.minValue.setValue(minValue);
    }

    public Property<Long> minValueProperty() {
        return minValue;
    }

    public Long getMaxValue() {
        return maxValue.getValue();
    }

    public void setMaxValue(Long maxValue) {
        this.maxValue.setValue(maxValue);
    }

    public Property<Long> maxValueProperty() {
        return maxValue;
    }

    private void hideError() {
        // Does nothing unless an error is flagged; otherwise it removes the style class and any
        // installed tooltip.
        if (isHasErrors()) {
            getStyleClass().remove(ERROR_STYLE_CLASS);
            removeTooltip();
            setHasErrors(Boolean.FALSE);
        }
    }

    public Boolean isHasErrors() {
        return hasErrors.getValue();
    }


    public void checkForValueConstraintErrors() {
        // Uses the stored number rather than the text, so text that never parsed leaves the last
        // valid number to be checked.
        Long value = getValue();
        hideError();
        if (value != null) {
            // Max wins over min: with max 10 and min 20, a value of 15 shows only the max message.
            if (valueExceedsMax(value)) {
                showError(valueExceedsMaxErrorLabel);
            } else if (valueUnderMin(value)) {
                showError(valueBelowMinErrorLabel);
            }
        }
    }

    private boolean valueExceedsMax(Long value) {
        return maxValue != null && maxValue.getValue() != null && value > maxValue.getValue();
    }

    private boolean valueUnderMin(Long value) {
        return minValue != null && minValue.getValue() != null && value < minValue.getValue();
    }

    private void showError(String message) {
        // Guarded so repeated errors add the style class only once.
        if (!getStyleClass().contains(ERROR_STYLE_CLASS)) {
            getStyleClass().add(ERROR_STYLE_CLASS);
        }
        errorToolTip.setText(message);
        setOverallTooltip(errorToolTip);
        setHasErrors(Boolean.TRUE);
    }

    public void setOverallTooltip(Tooltip toolTip) {
        setTooltip(toolTip);
        getTooltip().setText(toolTip.getText());
    }

    public void setHasErrors(Boolean hasErrors) {
        this.hasErrors.setValue(hasErrors);
    }

    public void removeTooltip() {
        // Clears any tooltip on the field, including one a caller set.
        setTooltip(null);
    }


    @SuppressWarnings("unused")
    private void initEventToUpdateTextFromNumberProperty() {
        numberProperty().addListener((ChangeListener) (ChangeListener<Long>) (observable, oldValue, newValue)
                -> setText(newValue == null ? null : newValue.toString()));
    }

    private boolean isPositiveIntegerOrEmpty(String text) {
        // Whitespace-only text counts as empty and is admitted; the text listener then sets the
        // number to null.
        return text.trim().isEmpty() || (text.matches("[0-9]+") && isLong(text));
    }

    private boolean isLong(String longAsText) {
        try {
            Long.parseLong(longAsText);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private final void numberPropertyChanged(ObservableValue<? extends Long> observable, Long oldValue, Long newValue) {
        setText(newValue == null ? null : newValue.toString());
    }

    private final void textPropertyChanged(ObservableValue<? extends String> observable, String oldValue, String newValue) {
        if (newValue == null || newValue.trim().isEmpty()) {
            numberProperty.setValue(null);
        } else {
            // Text that does not parse, which can only arrive through setText, leaves the number
            // at its previous value.
            if (isLong(newValue)) {
                numberProperty.setValue(Long.valueOf(newValue));
            }
        }
    }
}
