/*
 * Edits a FreeMarker template configuration value as text and offers a preview button. The button
 * opens the injected preview controller with the current key and the text area's live text
 * property. editConfiguration records the key the preview will use, then binds the text area to a
 * string holder through a new Mapper that drives the change flag. An open preview is closed
 * whenever the edited key changes or the fly-in closes, and the booking delivery note template
 * gets no preview button.
 */
package com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls;

import com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.FreemarkerTemplatePreviewController;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.configuration.keys.FreemarkerTemplateConfigurationTypeHandler;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.buttons.PreviewButton;

import java.util.Optional;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.control.Button;
import javafx.scene.control.TextArea;
import javafx.scene.layout.Region;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

@ApplicationScoped
@EditorForTypeHandler(FreemarkerTemplateConfigurationTypeHandler.class)
public class FreemarkerConfigurationValueControl implements ConfigurationValueControl {

    @Inject
    private FreemarkerTemplatePreviewController freemarkerTemplatePreviewController;

    private TextArea content;
    private PreviewButton previewButton;
    private BooleanProperty hasChanged = new SimpleBooleanProperty();
    /**
     * Set by editConfiguration and read by the button handler when it is clicked; it is null until
     * a value has been edited.
     */
    private ConfigurationKey configurationKey;
    private Mapper<StringConfiguration> mapper;

    public FreemarkerConfigurationValueControl() {
        content = new TextArea();
        previewButton = new PreviewButton();
        previewButton.setText(Translations.translate("administration.agencyconfiguration.details.previewButton"));
        // Passes the text property itself, not its current string, together with the key from the
        // last editConfiguration call.
        previewButton.setOnAction(event -> freemarkerTemplatePreviewController.show(configurationKey, content.textProperty()));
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
    public Optional<Button> getCustomButton(ConfigurationKey key) {
        if (key.equals(ConfigurationConstants.templateBookingDeliveryNote)) {
            // no preview for this template
            return Optional.empty();
        }
        // Every other key gets the same button instance.
        return Optional.of(previewButton);
    }

    @Override
    public void keyChanged(ConfigurationKey key) {
        // The new key is ignored; any key change closes an open preview, so it cannot keep showing
        // the previous key's template.
        freemarkerTemplatePreviewController.close();
    }

    @Override
    public void flyinClosing() {
        freemarkerTemplatePreviewController.close();
    }

    @Override
    public void editConfiguration(ConfigurationKey key, String value) {
        this.configurationKey = key;

        StringConfiguration stringWrapper = new StringConfiguration(value);

        // The previous mapper is detached, so its listener on the shared text area stops updating
        // the old holder.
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
        // Templates are not validated here; each call returns a new property holding true.
        return new SimpleBooleanProperty(true);
    }

    @Override
    public ReadOnlyBooleanProperty hasChangedProperty() {
        return hasChanged;
    }

}
