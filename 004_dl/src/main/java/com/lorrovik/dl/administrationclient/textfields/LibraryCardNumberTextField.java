/*
 * Handles library card numbers made of optional leading letters followed by digits. Each text
 * change is mirrored into a String property and, when the text has that shape, into a Long
 * property holding only the digits. checkForValueConstraintErrors compares that number with the
 * optional min and max and flags a breach with a style class, a tooltip and hasErrors.
 */
package com.lorrovik.dl.administrationclient.textfields;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.translation.client.Translations;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.Property;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;

/**
 * A text field to edit library card numbers as long or string values.
 */
public class LibraryCardNumberTextField extends TextField {

    private static final String ERROR_STYLE_CLASS = "error-mark";

    /**
     * Derived from the text only; setting it does not change the text.
     */
    private ObjectProperty<Long> numberProperty = new SimpleObjectProperty<>();
    /**
     * Private copy of the text, read by getValue; stringProperty instead returns TextField's own
     * textProperty().
     */
    private ObjectProperty<String> textProperty = new SimpleObjectProperty<>();

    /**
     * A null min or max leaves that side unbounded.
     */
    private final Property<Long> minValue = new SimpleObjectProperty<>();
    private final Property<Long> maxValue = new SimpleObjectProperty<>();

    private final BooleanProperty hasErrors = new SimpleBooleanProperty();

    private final Tooltip errorToolTip = new CustomTooltip();

    private final String valueExceedsMaxErrorLabel = Translations.translate("longnumerictextfield.value.exceeds.max.error");

    private final String valueBelowMinErrorLabel = Translations.translate("longnumerictextfield.value.exceeds.min.error");

    public LibraryCardNumberTextField() {
        textProperty().addListener((observable, oldValue, newValue) -> textPropertyChanged(observable, oldValue, newValue));
    }

    @Override
    public void replaceText(int start, int end, String text) {
        if (isDigitOrLetter(text)) {
            super.replaceText(start, end, text);
        }
    }

    @Override
    public void replaceSelection(String text) {
        if (isDigitOrLetter(text)) {
            super.replaceSelection(text);
        }
    }

    public String getValue() {
        return textProperty.getValue();
    }

    public void setValue(String value) {
        setText(value);
    }

    public final ObjectProperty<Long> numberProperty() {
        return numberProperty;
    }

    public final StringProperty stringProperty() {
        return textProperty();
    }

    public Property<Long> minValueProperty() {
        return minValue;
    }

    public Property<Long> maxValueProperty() {
        return maxValue;
    }

    private void hideError() {
        // Acts only when an error is flagged, so a caller's tooltip survives checks that find
        // nothing.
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
        // Reads the number from the mirrored text, so "AB150" gives 150. Text without the
        // letters-then-digits shape gives null, which only clears an earlier error.
        Long value = getLongValue(getValue());
        hideError();
        if (value != null) {
            // Max is tested first, so with max 100 and min 200 a value of 150 shows only the max
            // message.
            if (valueExceedsMax(value)) {
                showError(valueExceedsMaxErrorLabel);
            } else if (valueUnderMin(value)) {
                showError(valueBelowMinErrorLabel);
            }
        }
    }

    private boolean valueExceedsMax(Long value) {
        return maxValue.getValue() != null && value > maxValue.getValue();
    }

    private boolean valueUnderMin(Long value) {
        return minValue.getValue() != null && value < minValue.getValue();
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
        // Clears whatever tooltip is installed, not only the error tooltip.
        setTooltip(null);
    }

    private boolean isDigitOrLetter(String text) {
        // Admits empty or whitespace-only text, which covers deletions, or exactly one ASCII
        // letter or digit. A multi-character paste such as "AB12" is therefore refused.
        return text.trim().isEmpty() || text.matches("[A-Za-z0-9]");
    }

    private final void textPropertyChanged(ObservableValue<? extends String> observable, String oldValue, String newValue) {
        textProperty.setValue(newValue);
        numberProperty.setValue(getLongValue(newValue));
    }

    private Long getLongValue(String stringValue) {
        // The pattern is letters, possibly none, then at least one digit. "AB0123" yields 123 from
        // the second group, while "12AB" or "A-1" yield null.
        if (stringValue == null || stringValue.trim().isEmpty() || !stringValue.matches("^([A-Za-z]*)([0-9]+)$")) {
            return null;
        }
        return Long.valueOf(stringValue.replaceAll("^([A-Za-z]*)([0-9]+)$", "$2"));
    }

}
