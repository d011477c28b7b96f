/*
 * Edits a freemarker template as free text in a text area, with a preview button that opens the
 * injected preview controller on the current key and the live text. editConfiguration stores the
 * key for the preview and binds hasChanged through a Mapper over a StringConfiguration, in the
 * same way as the default text editor. Changing the key or closing the fly in closes the preview,
 * and validity is never checked.
 */
package com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls;

import com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.FreemarkerTemplatePreviewController;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.configuration.keys.FreemarkerTemplateConfigurationTypeHandler;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.buttons.PreviewButton;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.util.Optional;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.event.ActionEvent;
import javafx.scene.control.Button;
import javafx.scene.control.TextArea;
import javafx.scene.layout.Region;

/**
 * Editor for freemarker template values, with a button to preview the template.
 */
@ApplicationScoped
@EditorForTypeHandler(FreemarkerTemplateConfigurationTypeHandler.class)
public class FreemarkerConfigurationValueControl implements ConfigurationValueControl {

	@Inject
	private FreemarkerTemplatePreviewController freemarkerTemplatePreviewController;

	private TextArea content;
	private PreviewButton previewButton;
	private BooleanProperty hasChanged = new SimpleBooleanProperty();
	private ConfigurationKey configurationKey;
	private Mapper<StringConfiguration> mapper;

	public FreemarkerConfigurationValueControl() {
		this.content = new TextArea();
		this.previewButton = new PreviewButton();
		this.previewButton.setText(Translations.translate("administration.agencyconfiguration.details.previewButton"));
		// The controller field is read only when the button is clicked, so field injection after
		// construction comes in time. The text property itself is passed rather than a snapshot of
		// the text.
		this.previewButton.setOnAction(
				(ActionEvent event) -> freemarkerTemplatePreviewController.show(configurationKey, content.textProperty()));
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

	/**
	 * The same button instance is returned on every call, and the booking delivery note template
	 * key gets no button.
	 */
	@Override
	public Optional<Button> getCustomButton(final ConfigurationKey configuration) {

		// no preview button for booking delivery note templates
		if (configuration.equals(ConfigurationConstants.templateBookingDeliveryNote)) {
			return Optional.empty();
		}
		return Optional.of(previewButton);
	}

	@Override
	public void keyChanged(final ConfigurationKey newKey) {
		// Any preview was opened for the old key, so it is closed when the key changes.
		freemarkerTemplatePreviewController.close();
	}

	@Override
	public void flyinClosing() {
		freemarkerTemplatePreviewController.close();
	}

	@Override
	public void editConfiguration(final ConfigurationKey key, final String value) {
		// Kept for the preview button, which reads it at click time.
		configurationKey = key;
		final StringConfiguration stringWrapper = new StringConfiguration(value);
		if (mapper != null) {
			mapper.detachAllChangeListeners();
		}

		mapper = new Mapper<>(stringWrapper);
		mapper.change(content.textProperty(), stringWrapper::setValue, stringWrapper::getValue);
		hasChanged.bind(mapper.hasChangedProperty());
	}

	@Override
	public String getValue() {
		return content.getText();
	}

	@Override
	public ReadOnlyBooleanProperty validProperty() {
		// Each call returns a new property fixed at true, so this editor is always reported valid.
		return new SimpleBooleanProperty(true);
	}

	@Override
	public ReadOnlyBooleanProperty hasChangedProperty() {
		return hasChanged;
	}

}
