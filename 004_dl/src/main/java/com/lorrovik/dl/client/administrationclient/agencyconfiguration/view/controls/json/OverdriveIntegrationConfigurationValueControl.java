/*
 * Edits the Overdrive integration credentials (client id, key and secret) stored as one JSON
 * configuration value. editConfiguration parses the stored string into an
 * OverdriveIntegrationConfiguration and binds a new Mapper from the three text fields to it. valid
 * follows the bean validator bound in initialize, and hasChanged follows the current mapper.
 * getValue serializes a new object built from the text fields' current text rather than from the
 * mapper's entity.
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
import com.lorrovik.dl.configuration.types.OverdriveIntegrationConfiguration;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;

import java.net.URL;
import java.util.Optional;
import java.util.ResourceBundle;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.layout.Region;

import jakarta.enterprise.context.ApplicationScoped;

@ApplicationScoped
@EditorForJsonType(OverdriveIntegrationConfiguration.class)
@LoadFxml("/fxml/configuration/valuecontrols/OverdriveIntegrationConfigurationValueControl.fxml")
public class OverdriveIntegrationConfigurationValueControl implements ConfigurationValueControl, Initializable, FbsComponent<ContentColumnTemplate> {

    private final SimpleBooleanProperty hasChanged = new SimpleBooleanProperty();
    @FXML
    private ContentColumnTemplate root;
    @FXML
    private LabelControlTextField clientId;
    @FXML
    private LabelControlTextField clientKey;
    @FXML
    private LabelControlTextField clientSecret;

    private Mapper<OverdriveIntegrationConfiguration> mapper;

    private final ValidationBinder<OverdriveIntegrationConfiguration> validator = new BeanValidator<>(OverdriveIntegrationConfiguration.class);

    /**
     * Starts true so the control reports valid until initialize binds it to the validator.
     */
    private final SimpleBooleanProperty valid = new SimpleBooleanProperty(true);

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        validator.bind(Handlers.defaultErrorHandler(clientId.getControl()), OverdriveIntegrationConfiguration::getClientId);
        validator.bind(Handlers.defaultErrorHandler(clientKey.getControl()), OverdriveIntegrationConfiguration::getClientKey);
        validator.bind(Handlers.defaultErrorHandler(clientSecret.getControl()), OverdriveIntegrationConfiguration::getClientSecret);

        // Only bean validation decides validity here; there is no integration test step.
        valid.bind(validator.isValidProperty());
    }

    @Override
    public Region getContentToDisplayInControl() {
        return root;
    }

    @Override
    public void configureCustomSize(double parentWidth) {
        // Setting minimum and maximum width to the same value pins the control to the parent's
        // width.
        root.setMaxWidth(parentWidth);
        root.setMinWidth(parentWidth);
    }

    @Override
    public void editConfiguration(ConfigurationKey key, String value) {
        // Stops the previous entity from receiving edits meant for the new one.
        if (mapper != null) {
            mapper.detachAllChangeListeners();
        }

        // A null result from the converter is replaced by an empty configuration, so the mapper
        // always has an entity.
        OverdriveIntegrationConfiguration overdriveIntegrationConfiguration = Optional.ofNullable(ConfigurationConstants.overdriveIntegration.getTypeHandler()
                .convertToType(value))
                .orElse(new OverdriveIntegrationConfiguration());

        mapper = new Mapper<>(overdriveIntegrationConfiguration);
        mapper.change(clientId.textProperty(), overdriveIntegrationConfiguration::setClientId, overdriveIntegrationConfiguration::getClientId);
        mapper.change(clientKey.textProperty(), overdriveIntegrationConfiguration::setClientKey, overdriveIntegrationConfiguration::getClientKey);
        mapper.change(clientSecret.textProperty(), overdriveIntegrationConfiguration::setClientSecret, overdriveIntegrationConfiguration::getClientSecret);

        // Replaces any binding left from a previous call, so the flag tracks only the current
        // mapper.
        hasChanged.bind(mapper.hasChangedProperty());
        mapper.setValidator(validator);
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
        // Built from the displayed text, so the result matches the fields even without going
        // through the mapper.
        OverdriveIntegrationConfiguration currentValue = new OverdriveIntegrationConfiguration(
                clientId.getTextFieldText(),
                clientKey.getTextFieldText(),
                clientSecret.getTextFieldText()

        );
        return ConfigurationConstants.overdriveIntegration.getTypeHandler().convertToString(currentValue);
    }

    @Override
    public ContentColumnTemplate getRoot() {
        return root;
    }
}
