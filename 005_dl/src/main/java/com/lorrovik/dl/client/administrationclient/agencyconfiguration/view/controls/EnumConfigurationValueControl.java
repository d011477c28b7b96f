/*
 * Edits an enum-typed configuration value with a combo box. Its items, converter and empty entry
 * are rebuilt from the key's EnumConfigurationTypeHandler on each editConfiguration call. The
 * selected constant is mirrored into an EnumConfiguration bean through a Mapper that drives
 * hasChanged and runs the shared bean validator behind validProperty. getValue turns the selection
 * back into a string through the same key's type handler, so editConfiguration must run first.
 */
package com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls;

import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.keys.EnumConfigurationTypeHandler;
import com.lorrovik.dl.ui.controls.comboboxes.CiceroComboBox;
import com.lorrovik.dl.ui.controls.converter.EnumConverter;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.validation.constraints.NotNull;

import java.io.Serializable;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.geometry.Pos;
import javafx.scene.layout.Region;

/**
 * The default editor for enum type values
 */
@ApplicationScoped
@EditorForTypeHandler(EnumConfigurationTypeHandler.class)
public class EnumConfigurationValueControl implements ConfigurationValueControl {

	private static final int CUSTOM_WIDTH = 250;
	private final CiceroComboBox<Enum> content;
	private final SimpleBooleanProperty valid = new SimpleBooleanProperty(true);
	private final SimpleBooleanProperty hasChanged = new SimpleBooleanProperty();
	private ConfigurationKey configurationKey;
	/**
	 * One validator instance is handed to every new mapper, so validProperty returns the same
	 * property across edits.
	 */
	private ValidationBinder<EnumConfiguration> validator = new BeanValidator(EnumConfiguration.class);
	private Mapper<EnumConfiguration> mapper;

	public EnumConfigurationValueControl() {
		this.content = new CiceroComboBox<>();
		content.setAlignment(Pos.TOP_LEFT);
		content.setAddEmptyValue(false);
		content.setDisableSorting(true);
	}

	@Override
	public Region getContentToDisplayInControl() {
		return content;
	}

	@Override
	public void configureCustomSize(final double parentWidth) {
		content.setMaxWidth(CUSTOM_WIDTH);
		content.setMinWidth(CUSTOM_WIDTH);
	}

	@Override
	public void editConfiguration(final ConfigurationKey key, final String value) {
		configurationKey = key;
		// The key must be handled by an EnumConfigurationTypeHandler, and any other handler makes
		// this cast throw a ClassCastException.
		final EnumConfigurationTypeHandler typeHandler = (EnumConfigurationTypeHandler) key.getTypeHandler();
		final Enum enumValue = typeHandler.convertToType(value);
		Class<Enum> enumType = typeHandler.getEnumType();
		// Replaces the constructor's default of no empty entry with the handler's own choice.
		content.setAddEmptyValue(typeHandler.addEmptyValue());
		content.setConverter(new EnumConverter(enumType, new SimpleStringProperty()));
		// The items are replaced with every constant of the enum type. Because sorting is
		// disabled, they appear in declaration order.
		content.setItems(FXCollections.observableArrayList(enumType.getEnumConstants()));

		final EnumConfiguration enumConfiguration = new EnumConfiguration(enumValue);
		if (mapper != null) {
			mapper.detachAllChangeListeners();
		}

		mapper = new Mapper<>(enumConfiguration);
		mapper.change(content.selectedItemProperty(), enumConfiguration::setValue, enumConfiguration::getValue);
		mapper.setValidator(validator);
		hasChanged.bind(mapper.hasChangedProperty());
	}

	@Override
	public String getValue() {
		// Throws a NullPointerException if called before editConfiguration has set the key.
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
		/**
		 * A null selection, such as an empty entry, breaks this constraint for the bean validator.
		 */
		@NotNull
		private Enum value;

		public EnumConfiguration() {

		}

		public EnumConfiguration(final Enum value) {
			this.value = value;
		}

		public Enum getValue() {
			return value;
		}

		public void setValue(final Enum value) {
			this.value = value;
		}

	}
}
