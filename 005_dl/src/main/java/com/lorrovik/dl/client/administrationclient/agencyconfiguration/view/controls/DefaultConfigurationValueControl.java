/*
 * Edits a configuration value as free text in a text area. editConfiguration wraps the given
 * string in a StringConfiguration and a Mapper that ties it to the text and drives hasChanged.
 * getValue reads the text area directly, so it returns whatever the user typed, and validity is
 * never checked.
 */
package com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls;

import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.configuration.ConfigurationKey;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.inject.Default;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.control.TextArea;
import javafx.scene.layout.Region;

/**
 * Default implementation for most control types.
 */
@ApplicationScoped
@Default
public class DefaultConfigurationValueControl implements ConfigurationValueControl {

	private final TextArea content;
	private final SimpleBooleanProperty hasChanged = new SimpleBooleanProperty();
	private Mapper<StringConfiguration> mapper;

	public DefaultConfigurationValueControl() {
		this.content = new TextArea();

	}

	@Override
	public Region getContentToDisplayInControl() {
		return content;

	}

	@Override
	public void configureCustomSize(final double parentWidth) {

		content.setMaxWidth(parentWidth);
		content.setMinWidth(parentWidth);
	}

	@Override
	public void editConfiguration(final ConfigurationKey key, final String value) {
		final StringConfiguration stringWrapper = new StringConfiguration(value);
		// The previous mapper is released before a new one is bound to the same text property, so
		// only the latest wrapper stays tied to the text area.
		if (mapper != null) {
			mapper.detachAllChangeListeners();
		}

		mapper = new Mapper<>(stringWrapper);
		mapper.change(content.textProperty(), stringWrapper::setValue, stringWrapper::getValue);
		// A JavaFX bind replaces any earlier binding, so hasChanged follows the newest mapper
		// across repeated edits.
		hasChanged.bind(mapper.hasChangedProperty());
	}

	@Override
	public String getValue() {
		return content.getText();
	}

	@Override
	public ReadOnlyBooleanProperty validProperty() {
		// Each call returns a fresh property fixed at true, so this editor is always reported
		// valid.
		return new SimpleBooleanProperty(true);
	}

	@Override
	public ReadOnlyBooleanProperty hasChangedProperty() {
		return hasChanged;
	}

}
