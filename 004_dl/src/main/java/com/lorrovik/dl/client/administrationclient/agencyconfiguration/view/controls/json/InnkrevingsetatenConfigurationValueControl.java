/*
 * Edits one configuration value, stored as a string, through a form with an enabled combo box, an
 * email text field and a numeric overdue threshold. editConfiguration parses the string into an
 * InnkrevingsetatenConfiguration, or creates a default one when the string is empty.
 * initializeMapper then ties each field to that bean and to the bean validator. getValue
 * serializes the same bean back with the same type handler. initialize runs once after FXML
 * injection and wires the validity flag, the error display and the enable toggle.
 * editConfiguration must run before getValue, because the mapper is null until then.
 */
package com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls.json;

import com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls.ConfigurationValueControl;
import com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls.EditorForJsonType;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.innkrevingsetaten.InnkrevingsetatenConfiguration;
import com.lorrovik.dl.innkrevingsetaten.InnkrevingsetatenConfigurationKeys;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlNumericTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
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
import javafx.scene.control.Control;
import javafx.scene.layout.Region;

import jakarta.enterprise.context.ApplicationScoped;

import org.apache.commons.lang3.StringUtils;

@ApplicationScoped
@EditorForJsonType(InnkrevingsetatenConfiguration.class)
@LoadFxml("/fxml/configuration/valuecontrols/InnkrevingsetatenConfigurationValueControl.fxml")
public class InnkrevingsetatenConfigurationValueControl implements ConfigurationValueControl, Initializable, FbsComponent<ContentColumnTemplate> {

    @FXML
    private ContentColumnTemplate root;

    @FXML
    private LabelControlBooleanComboBox enabled;

    @FXML
    private LabelControlTextField emailaddress;

    @FXML
    private LabelControlNumericTextField overdueThreshold;

    /**
     * Bean validator for the configuration type. Its validity drives valid through the binding in
     * initialize, and each new mapper is pointed at it.
     */
    private final ValidationBinder<InnkrevingsetatenConfiguration> validator = new BeanValidator<>(InnkrevingsetatenConfiguration.class);

    /**
     * A new mapper is built for every editConfiguration call, so it always wraps the bean
     * currently being edited.
     */
    private Mapper<InnkrevingsetatenConfiguration> mapper;

    /**
     * Bound in initialize to the validator's state and exposed only as a read-only property.
     */
    private final SimpleBooleanProperty valid = new SimpleBooleanProperty();

    /**
     * Rebound to each new mapper, so it reports changes only for the latest edit.
     */
    private final SimpleBooleanProperty hasChanged = new SimpleBooleanProperty();

    @Override
    public Region getContentToDisplayInControl() {
        return getRoot();
    }

    @Override
    public void configureCustomSize(double parentWidth) {
        // Setting the min and max width to the same value pins the form to exactly the parent's
        // width.
        root.setMaxWidth(parentWidth);
        root.setMinWidth(parentWidth);
    }

    @Override
    public void editConfiguration(ConfigurationKey key, String value) {
        InnkrevingsetatenConfiguration innkrevingsetatenConfiguration;
        // StringUtils.isEmpty is true for both null and "", so either case gives a default bean
        // instead of reaching the parser.
        if (StringUtils.isEmpty(value)) {
            innkrevingsetatenConfiguration = new InnkrevingsetatenConfiguration();
        } else {
            innkrevingsetatenConfiguration = InnkrevingsetatenConfigurationKeys.innkrevingsetatenConfiguration.getTypeHandler().convertToType(value);
        }
        initializeMapper(innkrevingsetatenConfiguration);
    }

    private void initializeMapper(InnkrevingsetatenConfiguration innkrevingsetatenConfiguration) {
        // Detaching the old mapper's listeners stops the controls from still writing into the
        // previously edited bean.
        if (this.mapper != null) {
            this.mapper.detachAllChangeListeners();
        }
        this.mapper = new Mapper<>(innkrevingsetatenConfiguration);
        // Each change call pairs a control property with a bean setter and getter, so edits in the
        // form reach the entity that getValue serializes.
        this.mapper.change(this.enabled.valueProperty(), innkrevingsetatenConfiguration::setEnabled, innkrevingsetatenConfiguration::getEnabled);
        this.mapper.change((Property) this.emailaddress.textProperty(), innkrevingsetatenConfiguration::setEmailAddress, innkrevingsetatenConfiguration::getEmailAddress);
        this.mapper.change(this.overdueThreshold.numberProperty(), innkrevingsetatenConfiguration::setOverdueThreshold, innkrevingsetatenConfiguration::getOverdueThreshold);
        this.mapper.setValidator(this.validator);
        // JavaFX bind replaces any earlier binding, so hasChanged stops following the discarded
        // mapper.
        this.hasChanged.bind(this.mapper.hasChangedProperty());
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
        // Uses the same type handler as editConfiguration, so parsing a value and saving it again
        // round-trips through one format.
        return InnkrevingsetatenConfigurationKeys.innkrevingsetatenConfiguration.getTypeHandler().convertToString(this.mapper.getEntity());
    }

    @Override
    public ContentColumnTemplate getRoot() {
        return this.root;
    }

    public void initialize(URL url, ResourceBundle resourceBundle) {
        this.valid.bind(this.validator.isValidProperty());
        // Both the email and threshold controls display the outcome of isEnabledValueValid, so one
        // failing check marks both fields.
        this.validator.bind(Handlers.defaultErrorHandler((Control) this.emailaddress.getControl()), InnkrevingsetatenConfiguration::isEnabledValueValid);
        this.validator.bind(Handlers.defaultErrorHandler((Control) this.overdueThreshold.getControl()), InnkrevingsetatenConfiguration::isEnabledValueValid);
        // A null value, meaning no selection, leaves the disable state as it is. Choosing false
        // disables both dependent fields, and choosing true re-enables them.
        this.enabled.valueProperty().addListener((ChangeListener<Boolean>) (observable, oldValue, newValue) -> {
            if (Objects.nonNull(newValue)) {
                this.emailaddress.disableProperty().setValue(Boolean.valueOf(!newValue.booleanValue()));
                this.overdueThreshold.disableProperty().setValue(Boolean.valueOf(!newValue.booleanValue()));
            }
        });
    }
}
