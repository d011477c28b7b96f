/*
 * Reading-level input with a LET/LIX type selector followed by two number fields separated by a
 * dash. Both fields are validated with the same rule, which depends on the selected type: for LIX
 * any digits are accepted, otherwise a whole number from 4 to 21. Validation re-runs on each text
 * change and on each type change, and getSearchCriterion turns the inputs into at most one
 * criterion labelled by the converted selected type.
 */
package com.lorrovik.dl.client.cclsearchui.customui;

import com.lorrovik.dl.api.SearchCriterionPair;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.converter.EnumConverter;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControl;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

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

public class LabelControlLetLix extends LabelControl<HBox> {

    /**
     * Matches only digits and also the empty string; empty text is handled separately before this
     * check.
     */
    private static final Pattern IS_NUMBER = Pattern.compile("[0-9]*");

    private static final String LET_LIX_TOOLTIP = "cqlsearchdetails.LetLixControl.tooltip";
    /**
     * Inclusive LET bounds, applied to each field on its own and skipped entirely when LIX is
     * selected.
     */
    private static final int MAX_LET = 21;
    private static final int MIN_LET = 4;
    /**
     * Minimum width of the type selector in pixels.
     */
    public static final int LET_LIX_WIDTH = 75;
    private ComboBox<LetLix> letLixCiceroComboBox = new ComboBox<>();
    private ValidationBinder<String> stringValidationBinder = new BeanValidator<>(String.class);

    private TextField firstField = new TextField();
    private Label separator = new Label(" ");
    private Label separator2 = new Label("-");
    private TextField secondField = new TextField();

    private HBox container;

    public LabelControlLetLix() {
        super(new HBox());
        setupContainer();
    }

    private void setupContainer() {
        container = getControl();
        // The converter uses the prefix "cqlsearchdetails.LetLix." for the enum constants; the
        // same converter also produces the criterion label in getSearchCriterion.
        letLixCiceroComboBox.setConverter(new EnumConverter(LetLix.class, new SimpleStringProperty("cqlsearchdetails.LetLix.")));
        letLixCiceroComboBox.setItems(FXCollections.observableArrayList(LetLix.values()));
        // Selecting the first constant ensures a type is selected from the start, so validation
        // and the criterion label read a non-null type unless the selection is later cleared.
        letLixCiceroComboBox.getSelectionModel().selectFirst();
        letLixCiceroComboBox.setMinWidth(LET_LIX_WIDTH);

        setupValidation();
        container.getChildren()
                .addAll(letLixCiceroComboBox, separator, firstField, separator2, secondField);
    }

    public ReadOnlyObjectProperty<LetLix> getLetLixSelectedItemProperty() {
        return letLixCiceroComboBox.selectionModelProperty().getValue().selectedItemProperty();
    }

    public StringProperty getFirstFieldTextProperty() {
        return firstField.textProperty();
    }

    public StringProperty getSecondFieldTextProperty() {
        return secondField.textProperty();
    }

    private void setupValidation() {
        String errorMessage = Translations.translate(LET_LIX_TOOLTIP);

        // The dependency list for each field holds both its text property and the selected-type
        // property, because switching type changes which values are valid.
        stringValidationBinder.bindCustomValidation(Handlers.defaultErrorHandler(firstField), this::isValidField1, errorMessage, Arrays.asList(getFirstFieldTextProperty(), getLetLixSelectedItemProperty()));
        stringValidationBinder.bindCustomValidation(Handlers.defaultErrorHandler(secondField), this::isValidField2, errorMessage, Arrays.asList(getSecondFieldTextProperty(), getLetLixSelectedItemProperty()));

        // force validation on value change
        firstField.textProperty().addListener((InvalidationListener) observable -> stringValidationBinder.validate(firstField.getText()));
        secondField.textProperty().addListener((InvalidationListener) observable -> stringValidationBinder.validate(secondField.getText()));
        // A type change re-runs validation for both fields, since switching to or from LIX can
        // turn an existing value such as "30" from invalid to valid or back.
        letLixCiceroComboBox.getSelectionModel().selectedItemProperty().addListener((observable) -> {
            stringValidationBinder.validate(firstField.getText());
            stringValidationBinder.validate(secondField.getText());
        });
    }

    public ReadOnlyBooleanProperty isValidProperty() {
        return stringValidationBinder.isValidProperty();
    }

    private boolean isValidField1() {
        return isValidText(firstField.getText());
    }

    private boolean isValidField2() {
        return isValidText(secondField.getText());
    }

    private boolean isValidText(String text) {
        // Empty text is valid, so either side of the range may be left open.
        if (text.isEmpty()) {
            return true;
        }
        if (IS_NUMBER.matcher(text).matches()) {
            // Under LIX any all-digit text is accepted without a range check, including values
            // that would overflow an int.
            if (getLetLixSelectedItemProperty().get() == LetLix.LIX) {
                return true;
            }
            try {
                int number = Integer.parseInt(text);
                // Under LET, for example "10" passes and "3" or "25" fail the inclusive 4..21
                // check.
                return number >= MIN_LET && number <= MAX_LET;
            } catch (NumberFormatException e) {
                // too many digits to fit an int, so certainly out of range
                return false;
            }
        }
        // Any text containing a non-digit character is rejected regardless of the selected type.
        return false;
    }

    /**
     * The criterion is built from the raw texts without checking validity. For example, first "10"
     * with second empty gives the value "10-" and second "15" alone gives "-15", each paired with
     * the converted label of the selected type; both empty gives an empty list.
     */
    public List<SearchCriterionPair> getSearchCriterion() {
        String criterionValue = null;
        if (StringUtils.isNotEmpty(firstField.getText()) || StringUtils.isNotEmpty(secondField.getText())) {
            criterionValue = Stream.of(firstField.getText(), secondField.getText()).collect(Collectors.joining("-"));
        }
        if (criterionValue != null) {
            // The label is the converter's string for the selected type rather than the enum name,
            // so it follows the "cqlsearchdetails.LetLix." prefix used by the converter.
            String criterionLabel = letLixCiceroComboBox.getConverter().toString(getLetLixSelectedItemProperty().get());
            return Collections.singletonList(new SearchCriterionPair(criterionLabel, criterionValue));
        }
        return Collections.emptyList();
    }
}
