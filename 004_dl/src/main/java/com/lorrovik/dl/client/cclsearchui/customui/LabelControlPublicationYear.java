/*
 * Publication-year input made of an operator combo box and one year text field. The field is valid
 * when it is empty or all digits, re-checked on each text change. The value converter prefixes the
 * year with the converted operator text and returns null when the field is empty.
 */
package com.lorrovik.dl.client.cclsearchui.customui;

import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.converter.EnumConverter;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControl;

import java.util.Collections;
import java.util.Optional;
import java.util.regex.Pattern;

import javafx.beans.InvalidationListener;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;

import org.apache.commons.lang3.StringUtils;

public class LabelControlPublicationYear extends LabelControl<HBox> {

    /**
     * Minimum width of the operator combo box in pixels.
     */
    public static final int AGE_OPERATOR_WIDTH = 125;
    private static final String PUBLICATION_YEAR_TOOLTIP = "cqlsearchdetails.PublicationYearOperators.tooltip";
    private static final Pattern IS_NUMBER = Pattern.compile("[0-9]*");
    private final ComboBox<PublicationYearOperators> ageOperatorCiceroComboBox = new ComboBox<>();
    private final ValidationBinder<String> stringValidationBinder = new BeanValidator<>(String.class);
    private final TextField ageField = new TextField();
    private final Label separator = new Label(" ");
    /**
     * Created in the constructor with the prefix "cqlsearchdetails.PublicationYearOperators." and
     * installed on the combo box in setupContainer; the value converter reads it back through the
     * combo box.
     */
    private EnumConverter<PublicationYearOperators> converter;
    private HBox container;
    public LabelControlPublicationYear() {
        super(new HBox());
        converter = new EnumConverter(PublicationYearOperators.class, new SimpleStringProperty("cqlsearchdetails.PublicationYearOperators."));
        // For example, year "2001" gives the converter's string for the selected operator, a
        // space, then "2001"; empty or null text gives null.
        setValueConverter(hBox -> Optional.ofNullable(ageField.getText())
                .filter(StringUtils::isNotEmpty)
                .map(text -> ageOperatorCiceroComboBox.getConverter().toString(getOperatorSelectedItemProperty().get()) + " " + text)
                .orElse(null)
        );
        setupContainer();
    }

    private void setupContainer() {
        container = getControl();
        ageOperatorCiceroComboBox.setConverter(converter);
        ageOperatorCiceroComboBox.setItems(FXCollections.observableArrayList(PublicationYearOperators.values()));
        // Selecting the first operator gives the value converter a selected operator as soon as a
        // year is typed.
        ageOperatorCiceroComboBox.getSelectionModel().selectFirst();
        ageOperatorCiceroComboBox.setMinWidth(AGE_OPERATOR_WIDTH);
        setupValidation();
        container.getChildren()
                .addAll(ageOperatorCiceroComboBox, separator, ageField);
    }

    public ReadOnlyObjectProperty<PublicationYearOperators> getOperatorSelectedItemProperty() {
        return ageOperatorCiceroComboBox.selectionModelProperty().getValue().selectedItemProperty();
    }

    public StringProperty getAgeFieldFieldTextProperty() {
        return ageField.textProperty();
    }

    private void setupValidation() {
        // Only the text property is a dependency, because the operator choice does not affect
        // whether the year is valid.
        stringValidationBinder.bindCustomValidation(Handlers.defaultErrorHandler(ageField), this::isValidText, Translations.translate(PUBLICATION_YEAR_TOOLTIP), Collections
                .singletonList(ageField.textProperty()));
        ageField.textProperty().addListener((InvalidationListener) observable -> stringValidationBinder.validate(ageField.getText()));
    }

    public ReadOnlyBooleanProperty isValidProperty() {
        return stringValidationBinder.isValidProperty();
    }

    /**
     * Accepts empty text or digits of any length; no range or length limit applies, so "0" and
     * "123456" both pass.
     */
    private boolean isValidText() {
        return ageField.getText().isEmpty() || IS_NUMBER.matcher(ageField.getText()).matches();
    }
}
