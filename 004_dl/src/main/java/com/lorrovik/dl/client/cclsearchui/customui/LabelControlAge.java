/*
 * Age-range input made of two text fields separated by a dash inside an HBox. Each field gets its
 * own custom validation rule accepting empty text or a whole number from 5 to 16, re-run on every
 * text change, and the combined validity is exposed through isValidProperty. The value converter
 * joins both texts into one "min-max" string, or null when both are empty.
 */
package com.lorrovik.dl.client.cclsearchui.customui;

import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControl;

import java.util.Collections;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javafx.beans.InvalidationListener;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;

import org.apache.commons.lang3.StringUtils;

public class LabelControlAge extends LabelControl<HBox> {

    /**
     * Matches only ASCII digits; it also matches the empty string, which isValidText treats as
     * valid before reaching this check.
     */
    private static final Pattern IS_NUMBER = Pattern.compile("[0-9]*");

    private static final String AGE_TOOLTIP = "cqlsearchdetails.ageControl.tooltip";

    /**
     * Inclusive bounds checked against each field separately; nothing requires the minimum field
     * to be at most the maximum field.
     */
    private static final int MAX_AGE = 16;
    private static final int MIN_AGE = 5;
    private ValidationBinder<String> stringValidationBinder = new BeanValidator<>(String.class);

    private TextField minAge = new TextField();
    private Label separator2 = new Label("-");
    private TextField maxAge = new TextField();

    private HBox container;

    public LabelControlAge() {
        super(new HBox());
        // Examples: min "7" with max empty gives "7-", both "6" and "12" give "6-12", and both
        // empty give null.
        setValueConverter(hBox ->
                StringUtils.isNotEmpty(minAge.getText()) || StringUtils.isNotEmpty(maxAge.getText()) ?
                        Stream.of(minAge.getText(), maxAge.getText()).collect(Collectors.joining("-"))
                        : null
        );

        setupContainer();
    }

    private void setupContainer() {
        container = getControl();

        // Validation is bound before the fields are added to the container, but it depends only on
        // the fields' text properties.
        setupValidation();
        container.getChildren().addAll(minAge, separator2, maxAge);
    }

    public StringProperty getMinAgeTextProperty() {
        return minAge.textProperty();
    }

    public StringProperty getMaxAgeTextProperty() {
        return maxAge.textProperty();
    }

    private void setupValidation() {
        String errorMessage = Translations.translate(AGE_TOOLTIP);

        // Each field gets its own error handler and its own predicate, with that field's text
        // property as the dependency list, and both share one translated message.
        stringValidationBinder.bindCustomValidation(Handlers.defaultErrorHandler(minAge), this::isValidMinAge, errorMessage, Collections.singletonList(getMinAgeTextProperty()));
        stringValidationBinder.bindCustomValidation(Handlers.defaultErrorHandler(maxAge), this::isValidMaxAge, errorMessage, Collections.singletonList(getMaxAgeTextProperty()));

        // force validation on value change
        minAge.textProperty().addListener((InvalidationListener) observable -> stringValidationBinder.validate(minAge.getText()));
        // Each listener passes only its own field's text to the binder; the bound predicates then
        // read the field texts themselves.
        maxAge.textProperty().addListener((InvalidationListener) observable -> stringValidationBinder.validate(maxAge.getText()));
    }

    public ReadOnlyBooleanProperty isValidProperty() {
        return stringValidationBinder.isValidProperty();
    }

    private boolean isValidMinAge() {
        return isValidText(minAge.getText());
    }

    private boolean isValidMaxAge() {
        return isValidText(maxAge.getText());
    }

    /**
     * Empty text counts as valid, so a range may be left open on either side.
     */
    private boolean isValidText(String text) {
        if (text.isEmpty()) {
            return true;
        }
        if (IS_NUMBER.matcher(text).matches()) {
            try {
                int number = Integer.parseInt(text);
                // For example "12" passes, while "4" and "17" fail the inclusive 5..16 check.
                return number >= MIN_AGE && number <= MAX_AGE;
            } catch (NumberFormatException e) {
                // too many digits to fit an int, so certainly out of range
                return false;
            }
        }
        // Any text containing a non-digit character, such as "1a" or "-5", is rejected.
        return false;
    }
}
