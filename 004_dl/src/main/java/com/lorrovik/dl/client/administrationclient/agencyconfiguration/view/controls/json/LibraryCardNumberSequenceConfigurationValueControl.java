/*
 * Edits a library card number sequence configuration through an activated combo box and a range
 * picker holding from/to bounds. editConfiguration parses the stored string, or creates a default
 * bean when it is empty. initializeMapper then maps the picker's text and numeric properties, plus
 * the activated flag, onto that bean. The single bean validator drives valid and reports its
 * errors on the picker's from and to sub-controls. initialize must run before a mapper is built,
 * and editConfiguration before getValue, which serializes the mapped bean.
 */
package com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls.json;

import com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls.ConfigurationValueControl;
import com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls.EditorForJsonType;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.configuration.types.LibraryCardNumberSequenceConfiguration;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlLibraryCardNumberRangePicker;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlBooleanComboBox;

import java.net.URL;
import java.util.Objects;
import java.util.ResourceBundle;

import javafx.beans.property.Property;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.layout.Region;

import jakarta.enterprise.context.ApplicationScoped;

import org.apache.commons.lang3.StringUtils;

@ApplicationScoped
@EditorForJsonType(LibraryCardNumberSequenceConfiguration.class)
@LoadFxml("/fxml/configuration/valuecontrols/LibraryCardNumberSequenceValueControl.fxml")
public class LibraryCardNumberSequenceConfigurationValueControl implements ConfigurationValueControl, Initializable, FbsComponent<ContentColumnTemplate> {

    @FXML
    private ContentColumnTemplate root;

    /**
     * Mapped to the bean's enabled flag, and it also controls whether the range picker is
     * editable.
     */
    @FXML
    private LabelControlBooleanComboBox activated;

    /**
     * Supplies four mapped properties: the from and to text, and the from and to numeric values.
     */
    @FXML
    private LabelControlLibraryCardNumberRangePicker range;

    private final SimpleBooleanProperty hasChanged = new SimpleBooleanProperty();

    private final SimpleBooleanProperty valid = new SimpleBooleanProperty();

    /**
     * One validator serves both bounds. The handlers bound in initialize decide which control
     * shows which failure.
     */
    private final ValidationBinder<LibraryCardNumberSequenceConfiguration> validator = new BeanValidator<>(LibraryCardNumberSequenceConfiguration.class);

    /**
     * Replaced on each editConfiguration call and null until the first one.
     */
    private Mapper<LibraryCardNumberSequenceConfiguration> mapper;

    public void initialize(URL location, ResourceBundle resources) {
        // Prepares the picker before its from and to sub-controls receive error handlers below.
        this.range.initializeBehaviour();
        this.valid.bind(this.validator.isValidProperty());
        // The lambdas name the validation methods whose errors are shown on the respective control
        this.validator.bind(Handlers.defaultErrorHandler(this.range.getControl().getFromControl()), sequence -> {
            sequence.isFromValidPattern();
            sequence.isFromToRangeValid();
            sequence.isFromToLengthValid();
            sequence.isSamePrefix();
        });
        // Differs from the from lambda only in its pattern check, which tests the to value.
        this.validator.bind(Handlers.defaultErrorHandler(this.range.getControl().getToControl()), sequence -> {
            sequence.isToValidPattern();
            sequence.isFromToRangeValid();
            sequence.isFromToLengthValid();
            sequence.isSamePrefix();
        });
        // Null selections are ignored, and false disables the whole range picker. This listener
        // changes only the disable state; the validator stays attached.
        this.activated.valueProperty().addListener((ChangeListener<Boolean>) (observable, oldValue, newValue) -> {
            if (Objects.nonNull(newValue)) {
                this.range.disableProperty().setValue(Boolean.valueOf(!newValue.booleanValue()));
            }
        });
    }

    private void initializeMapper(LibraryCardNumberSequenceConfiguration libraryCardNumberSequenceConfiguration) {
        // Detaching the old mapper's listeners stops edits from reaching the previously edited
        // bean.
        if (this.mapper != null) {
            this.mapper.detachAllChangeListeners();
        }
        this.mapper = new Mapper<>(libraryCardNumberSequenceConfiguration);
        this.mapper.change(this.activated.valueProperty(), libraryCardNumberSequenceConfiguration::setEnabled, libraryCardNumberSequenceConfiguration::isEnabled);
        // The text forms of both bounds go to the string setters.
        this.mapper.change((Property) this.range.fromTextProperty(), libraryCardNumberSequenceConfiguration::setValueFrom, libraryCardNumberSequenceConfiguration::getValueFrom);
        this.mapper.change((Property) this.range.toTextProperty(), libraryCardNumberSequenceConfiguration::setValueTo, libraryCardNumberSequenceConfiguration::getValueTo);
        // The numeric forms go to the long setters, so the bean receives both the textual and the
        // numeric version of each bound.
        this.mapper.change(this.range.fromValueProperty(), libraryCardNumberSequenceConfiguration::setLongValueFrom, libraryCardNumberSequenceConfiguration::getLongValueFrom);
        this.mapper.change(this.range.toValueProperty(), libraryCardNumberSequenceConfiguration::setLongValueTo, libraryCardNumberSequenceConfiguration::getLongValueTo);
        this.mapper.setValidator(this.validator);
        // bind replaces the previous mapper's binding, so only the latest edit is reported.
        this.hasChanged.bind(this.mapper.hasChangedProperty());
    }

    @Override
    public Region getContentToDisplayInControl() {
        return getRoot();
    }

    @Override
    public void configureCustomSize(double parentWidth) {
        // Equal min and max width fixes the form at the parent's width.
        this.root.setMaxWidth(parentWidth);
        this.root.setMinWidth(parentWidth);
    }

    @Override
    public void editConfiguration(ConfigurationKey key, String value) {
        LibraryCardNumberSequenceConfiguration libraryCardNumberSequenceConfiguration;
        // A null or "" value gives a default bean instead of a parse.
        if (StringUtils.isEmpty(value)) {
            libraryCardNumberSequenceConfiguration = new LibraryCardNumberSequenceConfiguration();
        } else {
            // Parsed with the same type handler that getValue uses to serialize, so a value
            // round-trips through one format.
            libraryCardNumberSequenceConfiguration = ConfigurationConstants.libraryCardNumberSequenceConfiguration.getTypeHandler()
                    .convertToType(value);
        }
        initializeMapper(libraryCardNumberSequenceConfiguration);
    }

    @Override
    public ReadOnlyBooleanProperty validProperty() {
        return this.valid;
    }

    @Override
    public ReadOnlyBooleanProperty hasChangedProperty() {
        return this.hasChanged;
    }

    @Override
    public String getValue() {
        // Serializes whatever the current mapper's entity holds, including both the text and
        // numeric bound fields.
        return ConfigurationConstants.libraryCardNumberSequenceConfiguration.getTypeHandler()
                .convertToString(this.mapper.getEntity());
    }

    @Override
    public ContentColumnTemplate getRoot() {
        return this.root;
    }
}
