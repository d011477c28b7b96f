/*
 * Edits a ReservationRevivalConfiguration value through an enabled combo box, a day-count field
 * and a material-state combo box loaded from FXML. initialize binds validity to a bean validator
 * on the day count and makes the other two fields follow the enabled choice. editConfiguration
 * parses the stored string, or uses a new object when it is empty, and builds a fresh Mapper that
 * links all three fields to that entity and feeds hasChanged. getValue serializes the mapper's
 * entity back through the same type handler, so it relies on editConfiguration having been called
 * first.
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
import com.lorrovik.dl.configuration.types.MaterialStateAfterRevival;
import com.lorrovik.dl.configuration.types.ReservationRevivalConfiguration;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlNumericTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlBooleanComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlEnumComboBox;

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
@EditorForJsonType(ReservationRevivalConfiguration.class)
@LoadFxml("/fxml/configuration/valuecontrols/ReservationRevivalConfigurationValueControl.fxml")
public class ReservationRevivalConfigurationValueControl implements ConfigurationValueControl, Initializable, FbsComponent<ContentColumnTemplate> {

    @FXML
    private ContentColumnTemplate root;

    @FXML
    private LabelControlBooleanComboBox enabled;

    @FXML
    private LabelControlNumericTextField daysBeforeReservationsAreRevived;

    @FXML
    private LabelControlEnumComboBox<MaterialStateAfterRevival> materialStateAfterRevival;

    /**
     * One validator for the whole lifetime of the control; each new mapper is handed this same
     * instance.
     */
    private final ValidationBinder<ReservationRevivalConfiguration> validator = new BeanValidator<>(ReservationRevivalConfiguration.class);
    private Mapper<ReservationRevivalConfiguration> mapper;

    /**
     * Mirrors the validator's state through initValidator; exposed read-only so callers never see
     * the binding change.
     */
    private final SimpleBooleanProperty valid = new SimpleBooleanProperty();
    /**
     * Rebound in initializeMapper on every edit; JavaFX bind drops the earlier binding, so only
     * the current mapper counts.
     */
    private final SimpleBooleanProperty hasChanged = new SimpleBooleanProperty();

    @Override
    public Region getContentToDisplayInControl() {
        return getRoot();
    }

    @Override
    public void configureCustomSize(double parentWidth) {
        root.setMaxWidth(parentWidth);
        root.setMinWidth(parentWidth);
    }

    @Override
    public void editConfiguration(ConfigurationKey key, String value) {
        ReservationRevivalConfiguration configuration;
        // Null and the empty string both lead to a default configuration rather than a parse
        // attempt.
        if (StringUtils.isEmpty(value)) {
            configuration = new ReservationRevivalConfiguration();
        } else {
            configuration = ConfigurationConstants.reservationRevivalConfiguration.getTypeHandler().convertToType(value);
        }
        initializeMapper(configuration);
    }

    private void initializeMapper(ReservationRevivalConfiguration configuration) {
        // Detaching first stops field changes from still updating the configuration from the
        // previous edit.
        if (null != this.mapper) {
            this.mapper.detachAllChangeListeners();
        }

        mapper = new Mapper<>(configuration);
        // The same three fields are relinked to the new entity on each edit, each with its own
        // setter and getter pair.
        mapper.change(enabled.valueProperty(), configuration::setEnabled, configuration::isEnabled);
        mapper.change(daysBeforeReservationsAreRevived.numberProperty(), configuration::setDaysBeforeReservationsAreRevived, configuration::getDaysBeforeReservationsAreRevived);
        mapper.change(materialStateAfterRevival.valueProperty(), configuration::setMaterialStateAfterRevival, configuration::getMaterialStateAfterRevival);

        // Gives the mapper the shared validator, so the day-count check runs against the entity
        // currently being edited.
        this.mapper.setValidator(validator);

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
        return ConfigurationConstants.reservationRevivalConfiguration.getTypeHandler().convertToString(mapper.getEntity());
    }

    @Override
    public ContentColumnTemplate getRoot() {
        return root;
    }

    @Override
    public void initialize(URL url, ResourceBundle resourceBundle) {
        initValidator();
        // Runs after FXML injection, so enabled, the day-count field and the combo boxes are
        // already available for listeners and bindings.
        initDisableFieldsWhenToggleDisabled();

    }

    private void initDisableFieldsWhenToggleDisabled() {
        enabled.valueProperty().addListener((observable, oldValue, newValue) -> {
            // A null selection leaves the current disabled state unchanged; otherwise choosing
            // false disables both dependent fields and true enables them.
            if (Objects.nonNull(newValue)) {
                // The listener fires only when the value changes, so the disabled state follows
                // the enabled combo box from the first change onward.
                daysBeforeReservationsAreRevived.disableProperty().setValue(!((boolean) newValue));
                materialStateAfterRevival.disableProperty().setValue(!((boolean) newValue));
            }
        });
    }

    private void initValidator() {
        valid.bind(validator.isValidProperty());
        // Only the day-count field shows errors, and they come from the entity's isDaysValid
        // result rather than from the raw number.
        validator.bind(Handlers.defaultErrorHandler(daysBeforeReservationsAreRevived.getControl()), ReservationRevivalConfiguration::isDaysValid);

    }

}
