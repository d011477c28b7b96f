/*
 * Edits an enum-typed configuration value through a combo box. The combo box's items, converter
 * and optional empty entry all come from the key's EnumConfigurationTypeHandler. editConfiguration
 * converts the stored string to an enum constant, puts it in a bean-validated holder and binds
 * that holder to the combo box selection through a Mapper. Validity comes from the shared
 * validator and the change flag from the mapper. getValue turns the selection back into a string
 * through the same key's handler, so editConfiguration must have run first.
 */
package com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls;

import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.keys.EnumConfigurationTypeHandler;
import com.lorrovik.dl.ui.controls.comboboxes.CiceroComboBox;
import com.lorrovik.dl.ui.controls.converter.EnumConverter;

import java.io.Serializable;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.geometry.Pos;
import javafx.scene.layout.Region;

import javax.enterprise.context.ApplicationScoped;
import javax.validation.constraints.NotNull;

@ApplicationScoped
@EditorForTypeHandler(EnumConfigurationTypeHandler.class)
public class EnumConfigurationValueControl implements ConfigurationValueControl {

    /**
     * Fixed combo box width in pixels; the parent width passed to configureCustomSize is not used.
     */
    private static final int CUSTOM_WIDTH = 250;

    private final CiceroComboBox<Enum> content;
    private final SimpleBooleanProperty valid = new SimpleBooleanProperty(true);
    private final SimpleBooleanProperty hasChanged = new SimpleBooleanProperty();
    private ConfigurationKey configurationKey;
    private ValidationBinder<EnumConfiguration> validator;
    private Mapper<EnumConfiguration> mapper;

    public EnumConfigurationValueControl() {
        validator = new BeanValidator(EnumConfiguration.class);
        content = new CiceroComboBox<>();
        content.setAlignment(Pos.TOP_LEFT);
        // Initial state only; editConfiguration replaces it with the handler's addEmptyValue
        // setting for each key.
        content.setAddEmptyValue(false);
        content.setDisableSorting(true);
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
        this.configurationKey = key;
        // The cast requires the key's handler to be an EnumConfigurationTypeHandler, the handler
        // this control is qualified for; any other handler throws ClassCastException here.
        EnumConfigurationTypeHandler typeHandler = (EnumConfigurationTypeHandler) key.getTypeHandler();
        Enum enumValue = typeHandler.convertToType(value);
        Class<Enum> enumType = typeHandler.getEnumType();
        content.setAddEmptyValue(typeHandler.addEmptyValue());
        content.setConverter(new EnumConverter(enumType, new SimpleStringProperty()));
        // Every constant of the enum becomes an item in declaration order, because sorting was
        // turned off in the constructor.
        content.setItems(FXCollections.observableArrayList(enumType.getEnumConstants()));

        EnumConfiguration enumConfiguration = new EnumConfiguration(enumValue);
        // The previous mapper is detached, so its listener on selectedItemProperty stops writing
        // into the last key's holder.
        if (mapper != null) {
            mapper.detachAllChangeListeners();
        }
        mapper = new Mapper<>(enumConfiguration);
        mapper.change(content.selectedItemProperty(), enumConfiguration::setValue, enumConfiguration::getValue);
        // The single validator built in the constructor is handed to each new mapper, so
        // validProperty returns the same property for every key.
        mapper.setValidator(validator);
        hasChanged.bind(mapper.hasChangedProperty());

    }

    @Override
    public String getValue() {
        // Reads the live selection rather than the holder; a null selection is passed to the
        // handler unchanged.
        return configurationKey.getTypeHandler().convertToString(content.getSelectedItem());
    }

    @Override
    public ReadOnlyBooleanProperty validProperty() {
        return validator.isValidProperty();
    }

    @Override
    public ReadOnlyBooleanProperty hasChangedProperty() {
        return hasChanged;
    }

    private static class EnumConfiguration implements Serializable {

        @NotNull
        private Enum value;

        public EnumConfiguration() {
        }

        public EnumConfiguration(Enum value) {
            this.value = value;
        }

        public Enum getValue() {
            return value;
        }

        public void setValue(Enum value) {
            this.value = value;
        }

    }
}
