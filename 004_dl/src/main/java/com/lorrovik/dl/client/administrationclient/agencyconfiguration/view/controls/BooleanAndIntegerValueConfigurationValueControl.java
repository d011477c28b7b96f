/*
 * Edits a configuration value made of an on/off flag and a number of days, using a combo box for
 * the flag and a numeric field for the days. The FXML loader injects the controls and calls
 * initialize once; after that, each editConfiguration call parses the stored string into a
 * BooleanAndIntegerValueConfiguration and rebuilds the Mapper that links the controls to that
 * object. One of two bean validators is attached depending on the flag, and the listener set up in
 * initialize swaps them when the flag changes. getValue turns the edited object back into a
 * string.
 */
package com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls;

import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.keys.BooleanAndIntegerValueTypeHandler;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.configuration.types.BooleanAndIntegerValueConfiguration;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.translation.client.Translations;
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
@EditorForTypeHandler(BooleanAndIntegerValueTypeHandler.class)
@LoadFxml("/fxml/configuration/valuecontrols/BooleanAndIntegerValueConfigurationValueControl.fxml")
public class BooleanAndIntegerValueConfigurationValueControl implements ConfigurationValueControl, Initializable, FbsComponent<ContentColumnTemplate> {

    @FXML
    private ContentColumnTemplate root;

    @FXML
    private LabelControlBooleanComboBox enabled;
    @FXML
    private LabelControlNumericTextField daysOld;

    /**
     * Follows the current mapper's change state and is rebound each time editConfiguration builds
     * a new mapper.
     */
    private final SimpleBooleanProperty hasChanged = new SimpleBooleanProperty();
    /**
     * Until the flag is first changed, this is true when the active validator passes or the flag
     * is false. After a change, it follows whichever validator is attached.
     */
    private final SimpleBooleanProperty valid = new SimpleBooleanProperty();

    /**
     * Checks the day count while the flag is on, and is the only validator bound to the days
     * field's error display. The disabled validator is a second, separate instance with no field
     * bindings.
     */
    private final ValidationBinder<BooleanAndIntegerValueConfiguration> confActiveValidator = new BeanValidator<>(BooleanAndIntegerValueConfiguration.class);
    private final ValidationBinder<BooleanAndIntegerValueConfiguration> confDisabledValidator = new BeanValidator<>(BooleanAndIntegerValueConfiguration.class);

    private Mapper<BooleanAndIntegerValueConfiguration> mapper;

    @Override
    public Region getContentToDisplayInControl() {
        return getRoot();
    }

    @Override
    public void configureCustomSize(double parentWidth) {
        // Setting both the minimum and maximum width to the parent's width pins the template to
        // exactly that width.
        root.setMaxWidth(parentWidth);
        root.setMinWidth(parentWidth);
    }

    @Override
    public void editConfiguration(ConfigurationKey key, String value) {
        final BooleanAndIntegerValueConfiguration booleanAndIntegerValueConfiguration;
        // An empty or null stored value gives a default object instead of being parsed.
        if (StringUtils.isEmpty(value)) {
            booleanAndIntegerValueConfiguration = new BooleanAndIntegerValueConfiguration();
        } else {
            // For every key, parsing uses the type handler of updateMaterialsStateInTransitToLost.
            booleanAndIntegerValueConfiguration = ConfigurationConstants.updateMaterialsStateInTransitToLost
                    .getTypeHandler()
                    .convertToType(value);
        }
        // Labels come first so the texts match the key before the mapper is built.
        initializeLabels(key);
        initializeMapper(booleanAndIntegerValueConfiguration);
    }

    private void initializeLabels(ConfigurationKey key) {
        // Only the compensation key gets its own texts. Every other key shown in this editor uses
        // the in-transit-to-lost texts.
        if (ConfigurationConstants.daysAfterCompensationToPutMaterialBackIntoCirculation.equals(key)) {
            daysOld.setLabelText(
                    Translations.translate("days.after.compensation.material.putback.circulation.numberOfDays")
            );
            enabled.setLabelText(
                    Translations.translate("days.after.compensation.material.putback.circulation.enabled")
            );
        } else {
            daysOld.setLabelText(
                    Translations.translate("updateMaterialsState.inTransit.toLost.numberOfDays")
            );
            enabled.setLabelText(
                    Translations.translate("updateMaterialsState.inTransit.toLost.enabled")
            );
        }
    }

    private void initializeMapper(BooleanAndIntegerValueConfiguration booleanAndIntegerValueConfiguration) {
        // Detaching the previous mapper's listeners keeps edits to the controls from still writing
        // into the last edited object.
        if (mapper != null) {
            mapper.detachAllChangeListeners();
        }
        mapper = new Mapper<>(booleanAndIntegerValueConfiguration);
        mapper.change(
                enabled.valueProperty(),
                booleanAndIntegerValueConfiguration::setEnabled, booleanAndIntegerValueConfiguration::isEnabled
        );
        mapper.change(
                daysOld.numberProperty(),
                booleanAndIntegerValueConfiguration::setNumberOfDays, booleanAndIntegerValueConfiguration::getNumberOfDays
        );
        // The validator is chosen from the combo box value as it stands once both fields are
        // registered with the mapper.
        if (enabled.valueProperty().getValue()) {
            mapper.setValidator(confActiveValidator);
        } else {
            mapper.setValidator(confDisabledValidator);
        }
        // Calling bind on a JavaFX property replaces any earlier binding, so hasChanged now
        // follows only this mapper.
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
        // Serializes the mapper's entity, which receives the edits, through the same type handler
        // used for parsing.
        return ConfigurationConstants.updateMaterialsStateInTransitToLost.getTypeHandler().convertToString(mapper.getEntity());
    }

    @Override
    public ContentColumnTemplate getRoot() {
        return root;
    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // This first binding treats a false flag as valid, so a disabled setting never blocks
        // saving because of its day count.
        valid.bind(confActiveValidator.isValidProperty().or(enabled.valueProperty().isEqualTo(false)));

        // Only the day count is bound to a field, so its errors appear on the numeric field.
        confActiveValidator.bind(
                Handlers.defaultErrorHandler(daysOld.getControl()),
                BooleanAndIntegerValueConfiguration::getNumberOfDays
        );

        enabled.valueProperty().addListener((observable, oldValue, newValue) -> {
            // A null flag value is ignored, which leaves the field state and the validator
            // unchanged.
            if (Objects.nonNull(newValue)) {
                // The days field is editable only while the flag is true.
                daysOld.disableProperty().setValue(!newValue);
                if (newValue) {
                    // The listener uses the mapper from the latest editConfiguration call, so it
                    // expects editConfiguration to have run before the flag changes.
                    mapper.setValidator(confActiveValidator);
                    valid.bind(confActiveValidator.isValidProperty());
                } else {
                    mapper.setValidator(confDisabledValidator);
                    valid.bind(confDisabledValidator.isValidProperty());
                    // Once the flag is off, the days field's tooltip goes back to its normal text
                    // so no validation error from the active validator stays on it.
                    Handlers.restoreOrResetTooltipText(daysOld.getControl());
                }
            }
        });
    }
}
