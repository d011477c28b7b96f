/*
 * Edits a yes/no configuration value through a combo box offering the strings "true" and "false".
 * Each editConfiguration call wraps the raw string in a BooleanConfiguration and builds a new
 * Mapper that tracks whether the selection has changed. The value returned by getValue is read
 * straight from the combo box selection, and the control always reports itself as valid.
 */
package com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls;

import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.keys.BooleanConfigurationTypeHandler;
import com.lorrovik.dl.ui.controls.comboboxes.CiceroComboBox;

import java.io.Serializable;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.FXCollections;
import javafx.geometry.Pos;
import javafx.scene.layout.Region;

import jakarta.enterprise.context.ApplicationScoped;

@ApplicationScoped
@EditorForTypeHandler(BooleanConfigurationTypeHandler.class)
public class BooleanConfigurationValueControl implements ConfigurationValueControl {
    /**
     * Fixed width in pixels for the combo box, used in place of the parent width.
     */
    private static final int CUSTOM_WIDTH = 250;

    private final CiceroComboBox<String> content;
    private final SimpleBooleanProperty hasChanged = new SimpleBooleanProperty();
    private Mapper<BooleanConfiguration> mapper;

    public BooleanConfigurationValueControl() {
        content = new CiceroComboBox<>();
        content.setAlignment(Pos.TOP_LEFT);
        // Turns the empty-value option off, so the combo box lists only the two strings.
        content.setAddEmptyValue(false);
        content.setItems(FXCollections.observableArrayList("true", "false"));
    }

    @Override
    public Region getContentToDisplayInControl() {
        return content;
    }

    @Override
    public void configureCustomSize(double parentWidth) {
        // parentWidth is ignored: the combo box always gets exactly CUSTOM_WIDTH.
        content.setMaxWidth(CUSTOM_WIDTH);
        content.setMinWidth(CUSTOM_WIDTH);
    }

    @Override
    public void editConfiguration(ConfigurationKey key, String value) {
        // The stored string is kept as it is, without being parsed into a boolean.
        var booleanConfiguration = new BooleanConfiguration(value);
        // Detaching the old mapper keeps selection changes from updating the object edited
        // earlier.
        if (mapper != null) {
            mapper.detachAllChangeListeners();
        }
        mapper = new Mapper<>(booleanConfiguration);
        mapper.change(content.selectedItemProperty(), booleanConfiguration::setValue, booleanConfiguration::getValue);
        hasChanged.bind(mapper.hasChangedProperty());
    }

    @Override
    public String getValue() {
        // Reads the selection directly, so the result matches what the mapper tracks only while
        // both point at the same combo box.
        return content.getSelectedItem();
    }

    @Override
    public ReadOnlyBooleanProperty validProperty() {
        // Each call returns a new property fixed at true, so a listener attached to it never sees
        // a change.
        return new SimpleBooleanProperty(true);
    }

    @Override
    public ReadOnlyBooleanProperty hasChangedProperty() {
        return hasChanged;
    }

    /**
     * A mutable string holder that the Mapper can read and write through its getter and setter. It
     * also has a no-argument constructor.
     */
    public static class BooleanConfiguration implements Serializable {
        private String value;

        public BooleanConfiguration() {
            super();
        }

        public BooleanConfiguration(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
