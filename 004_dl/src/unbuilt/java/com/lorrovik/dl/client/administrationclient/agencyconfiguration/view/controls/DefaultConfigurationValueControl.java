/*
 * Edits a configuration value as free text in a text area, and is the `@Default` editor control.
 * Each call to editConfiguration wraps the given string in a holder, ties it to the text area
 * through a new Mapper and drives the change flag from that mapper. getValue reads the text area
 * directly, not the holder.
 */
package com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls;

import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.configuration.ConfigurationKey;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.control.TextArea;
import javafx.scene.layout.Region;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.inject.Default;

@ApplicationScoped
@Default
public class DefaultConfigurationValueControl implements ConfigurationValueControl {

    private final TextArea content;
    private final SimpleBooleanProperty hasChanged = new SimpleBooleanProperty();
    private Mapper<StringConfiguration> mapper;

    public DefaultConfigurationValueControl() {
        content = new TextArea();
    }

    @Override
    public Region getContentToDisplayInControl() {
        return content;
    }

    @Override
    public void configureCustomSize(double parentWidth) {
        content.setMaxWidth(parentWidth);
        content.setMinWidth(parentWidth);
    }

    @Override
    public void editConfiguration(ConfigurationKey key, String value) {
        StringConfiguration stringWrapper = new StringConfiguration(value);
        // The previous mapper is detached first, so its listeners on the same text area stop
        // writing into the old holder and stop moving the change flag.
        if (mapper != null) {
            mapper.detachAllChangeListeners();
        }
        mapper = new Mapper<>(stringWrapper);
        mapper.change(content.textProperty(), stringWrapper::setValue, stringWrapper::getValue);
        // bind replaces any earlier binding of hasChanged, so only the newest mapper drives the
        // flag.
        hasChanged.bind(mapper.hasChangedProperty());
    }

    @Override
    public String getValue() {
        return content.getText();
    }

    @Override
    public ReadOnlyBooleanProperty validProperty() {
        // Free text has no validation rule here, so each call returns a new property that holds
        // true.
        return new SimpleBooleanProperty(true);
    }

    @Override
    public ReadOnlyBooleanProperty hasChangedProperty() {
        return hasChanged;
    }

}
