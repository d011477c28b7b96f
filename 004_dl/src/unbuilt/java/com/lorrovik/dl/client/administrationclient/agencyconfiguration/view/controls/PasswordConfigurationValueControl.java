/*
 * Edits a configuration value in a password field. editConfiguration records the key and ties the
 * field to a string wrapper through a Mapper, whose change state drives hasChanged. getValue
 * returns the typed text, or its hash from MessageDigestService when the key is the offline client
 * password. getValue reads the recorded key, so editConfiguration must run before it. Validity is
 * reported as true on every call.
 */
package com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls;

import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.configuration.keys.PasswordConfigurationTypeHandler;
import com.lorrovik.dl.security.MessageDigestService;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.control.PasswordField;
import javafx.scene.layout.Region;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

@ApplicationScoped
@EditorForTypeHandler(PasswordConfigurationTypeHandler.class)
public class PasswordConfigurationValueControl implements ConfigurationValueControl {

    private static final int CUSTOM_WIDTH = 250;
    private final PasswordField content;
    private final SimpleBooleanProperty hasChanged = new SimpleBooleanProperty();
    @Inject private MessageDigestService messageDigestService;
    /**
     * Recorded by editConfiguration; getValue uses it to decide whether to hash.
     */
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
        content.setMaxWidth(CUSTOM_WIDTH);
        content.setMinWidth(CUSTOM_WIDTH);
    }

    @Override
    public void editConfiguration(ConfigurationKey key, String value) {
        configurationKey = key;
        StringConfiguration stringWrapper = new StringConfiguration(value);
        // Detaches the previous mapper so the field no longer writes into the old wrapper.
        if (mapper != null) {
            mapper.detachAllChangeListeners();
        }
        mapper = new Mapper<>(stringWrapper);
        mapper.change(content.textProperty(), stringWrapper::setValue, stringWrapper::getValue);
        // bind replaces any earlier binding, so hasChanged follows only the current mapper.
        hasChanged.bind(mapper.hasChangedProperty());
    }

    @Override
    public String getValue() {
        // The offline client password is stored as a hash
        if (configurationKey.equals(ConfigurationConstants.offlineClientPassword)) {
            // The hash is computed from the field text on each call.
            return messageDigestService.hash(content.getText());
        }
        return content.getText();
    }

    @Override
    public ReadOnlyBooleanProperty validProperty() {
        return new SimpleBooleanProperty(true);
    }

    @Override
    public ReadOnlyBooleanProperty hasChangedProperty() {
        return hasChanged;
    }
}
