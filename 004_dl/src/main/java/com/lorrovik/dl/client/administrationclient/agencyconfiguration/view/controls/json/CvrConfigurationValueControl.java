/*
 * Edits the CVR configuration through two boolean combos: integration enabled and subscription
 * enabled. Subscription can be edited only while integration is TRUE, and it is forced to false
 * whenever integration is not. Two separate BeanValidator instances exist, and the one attached to
 * the mapper, and followed by valid, is switched by a listener set up in initialize according to
 * the integration value. editConfiguration parses the string or creates a fresh entity, then
 * initializeMapper links the controls, picks a validator and applies the subscription state.
 * getValue converts the entity back to a string.
 */
package com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls.json;

import com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls.ConfigurationValueControl;
import com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls.EditorForJsonType;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.configuration.types.CvrConfiguration;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlBooleanComboBox;

import java.net.URL;
import java.util.Objects;
import java.util.ResourceBundle;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.layout.Region;

import jakarta.enterprise.context.ApplicationScoped;

import org.apache.commons.lang3.StringUtils;

@ApplicationScoped
@EditorForJsonType(CvrConfiguration.class)
@LoadFxml("/fxml/configuration/valuecontrols/CvrConfigurationValueControl.fxml")
public class CvrConfigurationValueControl implements ConfigurationValueControl, Initializable, FbsComponent<ContentColumnTemplate> {

    @FXML
    private ContentColumnTemplate root;

    @FXML
    private LabelControlBooleanComboBox integrationEnabled;

    @FXML
    private LabelControlBooleanComboBox subscriptionEnabled;

    private final SimpleBooleanProperty hasChanged = new SimpleBooleanProperty();

    private final SimpleBooleanProperty valid = new SimpleBooleanProperty();
    /**
     * Both validators check the same class; which instance is attached records whether integration
     * is on, and valid follows that instance after the first change.
     */
    private final ValidationBinder<CvrConfiguration> confActiveValidator = new BeanValidator<>(CvrConfiguration.class);
    private final ValidationBinder<CvrConfiguration> confDisabledValidator = new BeanValidator<>(CvrConfiguration.class);

    private Mapper<CvrConfiguration> mapper;

    @Override
    public Region getContentToDisplayInControl() {
        return getRoot();
    }

    @Override
    public void configureCustomSize(final double parentWidth) {
        root.setMaxWidth(parentWidth);
        root.setMinWidth(parentWidth);
    }

    @Override
    public void editConfiguration(final ConfigurationKey key, final String value) {
        final CvrConfiguration cvrConfiguration;
        // isEmpty covers null and the empty string; any other text goes to the type handler.
        if (StringUtils.isEmpty(value)) {
            cvrConfiguration = new CvrConfiguration();
        } else {
            cvrConfiguration = ConfigurationConstants.cvrConfiguration.getTypeHandler().convertToType(value);
        }
        initializeMapper(cvrConfiguration);
    }

    private void initializeMapper(final CvrConfiguration cvrConfiguration) {
        if (mapper != null) {
            mapper.detachAllChangeListeners();
        }

        mapper = new Mapper<>(cvrConfiguration);

        mapper.change(integrationEnabled.valueProperty(),
            cvrConfiguration::setIntegrationEnabled,
            cvrConfiguration::isIntegrationEnabled);

        mapper.change(subscriptionEnabled.valueProperty(),
            cvrConfiguration::setSubscriptionEnabled,
            cvrConfiguration::isSubscriptionEnabled);

        // The validator is picked from the combo's value as it stands after the two links above
        // are set up.
        if (integrationEnabled.valueProperty().getValue()) {
            mapper.setValidator(confActiveValidator);
        } else {
            mapper.setValidator(confDisabledValidator);
        }

        // Any value other than TRUE, null included, disables subscription and sets it to false.
        updateSubscriptionEnabledState(integrationEnabled.valueProperty().getValue());

        hasChanged.bind(mapper.hasChangedProperty());
    }

    @Override
    public ReadOnlyBooleanProperty validProperty() {
        return valid;
    }

    @Override
    public ReadOnlyBooleanProperty hasChangedProperty() {
        return hasChanged;
    }

    @Override
    public String getValue() {
        return ConfigurationConstants.cvrConfiguration.getTypeHandler().convertToString(mapper.getEntity());
    }

    @Override
    public ContentColumnTemplate getRoot() {
        return root;
    }

    @Override
    public void initialize(final URL url, final ResourceBundle resourceBundle) {
        // Initially valid holds when the active validator is valid or integration is explicitly
        // FALSE. For example, with integration FALSE, valid is true whatever the active validator
        // says. The first non-null change replaces this binding with one that follows a single
        // validator.
        valid.bind(
            confActiveValidator.isValidProperty()                   //Either the config is valid if changing to true
                .or(integrationEnabled.valueProperty().isEqualTo(Boolean.FALSE))); // or the control is valid if changed to false.

        integrationEnabled.valueProperty().addListener((observable, oldValue, newValue) -> {
            // Null values are skipped, so clearing the combo leaves the validator, the valid
            // binding and the subscription state unchanged.
            if (Objects.nonNull(newValue)) {
                updateSubscriptionEnabledState(newValue);
                if (newValue) {
                    // Uses mapper, so the listener expects editConfiguration to have run before
                    // integration changes.
                    mapper.setValidator(confActiveValidator);
                    valid.bind(confActiveValidator.isValidProperty());
                } else {
                    mapper.setValidator(confDisabledValidator);
                    valid.bind(confDisabledValidator.isValidProperty());
                }
            }
        });
    }

    private void updateSubscriptionEnabledState(final Boolean integrationEnabledValue) {
        // Boolean.TRUE.equals treats null as not enabled.
        final boolean integrationIsEnabled = Boolean.TRUE.equals(integrationEnabledValue);
        subscriptionEnabled.disableProperty().setValue(!integrationIsEnabled);
        if (!integrationIsEnabled) {
            // Resetting the value as well as disabling the combo means subscription is never left
            // showing true while integration is off.
            subscriptionEnabled.valueProperty().setValue(false);
        }
    }
}
