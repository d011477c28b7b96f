/*
 * Edits a password configuration value in a single PasswordField and tracks edits through a Mapper
 * over a StringConfiguration wrapper. editConfiguration must run before getValue, because getValue
 * reads the key it stores. For the offline client password key the entered text is returned as a
 * hash from MessageDigestService; for any other key it is returned as plain text.
 */
package com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls;

import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.configuration.keys.PasswordConfigurationTypeHandler;
import com.lorrovik.dl.security.MessageDigestService;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.control.PasswordField;
import javafx.scene.layout.Region;

@ApplicationScoped
@EditorForTypeHandler(PasswordConfigurationTypeHandler.class)
public class PasswordConfigurationValueControl implements ConfigurationValueControl {
    private static final int CUSTOM_WIDTH = 250;
    private final PasswordField content;
    private final SimpleBooleanProperty hasChanged = new SimpleBooleanProperty();

    @Inject
    private MessageDigestService messageDigestService;


    private ConfigurationKey configurationKey;
    private Mapper<StringConfiguration> mapper;

    public PasswordConfigurationValueControl() {
        content = new PasswordField();
    }

    @Override
    public Region getContentToDisplayInControl() {
        return content;
    }

    @Override
    public void configureCustomSize(double parentWidth) {
        // Uses a fixed width of 250 regardless of parentWidth.
        content.setMaxWidth(CUSTOM_WIDTH);
        content.setMinWidth(CUSTOM_WIDTH);
    }

    @Override
    public void editConfiguration(ConfigurationKey key, String value) {
        this.configurationKey = key;
        StringConfiguration stringWrapper = new StringConfiguration(value);
        // The old mapper's listeners are detached so edits no longer reach the previous wrapper.
        if (this.mapper != null) {
            this.mapper.detachAllChangeListeners();
        }
        this.mapper = new Mapper<>(stringWrapper);

        this.mapper.change(content.textProperty(), stringWrapper::setValue, stringWrapper::getValue);
        // hasChanged follows the mapper created for the current value.
        this.hasChanged.bind(this.mapper.hasChangedProperty());
    }

    @Override
    public String getValue() {
        if (configurationKey.equals(ConfigurationConstants.offlineClientPassword)) {
            return messageDigestService.hash(content.getText());
        } else {
            return content.getText();
        }
    }

    @Override
    public ReadOnlyBooleanProperty validProperty() {
        // Always valid; a new property is returned on each call.
        return new SimpleBooleanProperty(true);
    }

    @Override
    public ReadOnlyBooleanProperty hasChangedProperty() {
        return hasChanged;
    }
}
