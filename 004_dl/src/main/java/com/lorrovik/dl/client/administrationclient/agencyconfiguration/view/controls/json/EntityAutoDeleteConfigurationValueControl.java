/*
 * Edits the automatic deletion setting for entities, an enabled flag and a number of days, in the
 * administration client. editConfiguration parses the stored string and initializeMapper links
 * both controls to that entity. Two validators share the same bean class, but only the active one
 * has a check bound to the days field. Switching the enabled combo box swaps which validator the
 * mapper uses, disables the days field when deletion is off, and rebinds valid to match.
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
import com.lorrovik.dl.configuration.types.EntityAutoDeleteConfiguration;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlNumericTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlBooleanComboBox;

import java.net.URL;
import java.util.Objects;
import java.util.ResourceBundle;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.layout.Region;

import jakarta.enterprise.context.ApplicationScoped;

import org.apache.commons.lang3.StringUtils;

@ApplicationScoped
@EditorForJsonType(EntityAutoDeleteConfiguration.class)
@LoadFxml("/fxml/configuration/valuecontrols/EntityAutoDeleteConfigurationValueControl.fxml")
public class EntityAutoDeleteConfigurationValueControl implements ConfigurationValueControl, Initializable, FbsComponent<ContentColumnTemplate> {

    @FXML
    private ContentColumnTemplate root;
    @FXML
    private LabelControlBooleanComboBox enabled;
    @FXML
    private LabelControlNumericTextField daysOld;

    private final SimpleBooleanProperty hasChanged = new SimpleBooleanProperty();
    /**
     * Starts false and is bound in initialize.
     */
    private final SimpleBooleanProperty valid = new SimpleBooleanProperty();

    /**
     * Only this validator gets a binding, on the days field; the disabled one is used without any
     * field checks.
     */
    private final ValidationBinder<EntityAutoDeleteConfiguration> confActiveValidator = new BeanValidator<>(EntityAutoDeleteConfiguration.class);
    private final ValidationBinder<EntityAutoDeleteConfiguration> confDisabledValidator = new BeanValidator<>(EntityAutoDeleteConfiguration.class);
    private Mapper<EntityAutoDeleteConfiguration> mapper;

    @Override
    public Region getContentToDisplayInControl() {
        return getRoot();
    }

    @Override
    public void configureCustomSize(final double parentWidth) {
        root.setMaxWidth(parentWidth);
        root.setMinWidth(parentWidth);
    }

    @Override
    public void editConfiguration(final ConfigurationKey key, final String value) {
        EntityAutoDeleteConfiguration entityAutoDeleteConfiguration;
        // Only null or empty text gives a new configuration; a whitespace-only value goes to the
        // type handler.
        if (StringUtils.isEmpty(value)) {
            entityAutoDeleteConfiguration = new EntityAutoDeleteConfiguration();
        } else {
            // The key argument is ignored and the value is always parsed with the auto-delete
            // key's type handler.
            entityAutoDeleteConfiguration = ConfigurationConstants.automaticallyDeleteEntitiesConfiguration.getTypeHandler().convertToType(value);
        }
        initializeMapper(entityAutoDeleteConfiguration);
    }

    private void initializeMapper(final EntityAutoDeleteConfiguration entityAutoDeleteConfiguration) {
        if (mapper != null) {
            mapper.detachAllChangeListeners();
        }
        mapper = new Mapper<>(entityAutoDeleteConfiguration);
        mapper.change(enabled.valueProperty(), entityAutoDeleteConfiguration::setEnabled, entityAutoDeleteConfiguration::isEnabled);
        mapper.change(daysOld.numberProperty(), entityAutoDeleteConfiguration::setDaysOld, entityAutoDeleteConfiguration::getDaysOld);

        // Picks the validator from the combo box's current value; unboxing it requires the value
        // to be non-null here.
        if (enabled.valueProperty().getValue()) {
            mapper.setValidator(confActiveValidator);
        } else {
            mapper.setValidator(confDisabledValidator);
        }

        hasChanged.bind(mapper.hasChangedProperty());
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
        return ConfigurationConstants.automaticallyDeleteEntitiesConfiguration.getTypeHandler().convertToString(mapper.getEntity());
    }

    @Override
    public ContentColumnTemplate getRoot() {
        return root;
    }

    @Override
    public void initialize(final URL url, final ResourceBundle resourceBundle) {
        // Until the enabled value first changes, valid is true when the days check passes or
        // deletion is off; for example enabled false with an empty days field still gives true.
        valid.bind(confActiveValidator.isValidProperty().or(enabled.valueProperty().isEqualTo(Boolean.FALSE)));
        confActiveValidator.bind(Handlers.defaultErrorHandler(daysOld.getControl()), EntityAutoDeleteConfiguration::getDaysOld);

        // Listener bindings replace the combined binding above, so after any toggle valid follows
        // one validator only.
        enabled.valueProperty().addListener((obs, oldVal, newVal) -> {
            // A null value leaves the field state, validator and binding as they are.
            if (Objects.nonNull(newVal)) {
                daysOld.disableProperty().setValue(!newVal);
                if (newVal) {
                    // Uses mapper, so editConfiguration must have run before the combo box
                    // changes.
                    mapper.setValidator(confActiveValidator);
                    valid.bind(confActiveValidator.isValidProperty());
                } else {
                    mapper.setValidator(confDisabledValidator);
                    valid.bind(confDisabledValidator.isValidProperty());
                    // The days field's tooltip is restored or reset, since its check no longer
                    // applies while deletion is off.
                    Handlers.restoreOrResetTooltipText(daysOld.getControl());
                }
            }
        });
    }
}
