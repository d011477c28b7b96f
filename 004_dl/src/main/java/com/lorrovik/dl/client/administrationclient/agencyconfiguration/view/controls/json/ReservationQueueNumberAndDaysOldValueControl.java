/*
 * Edits a ReservationQueueNumberAndDaysOld configuration value through two numeric fields loaded
 * from FXML. initialize wires the shared validator to each field's error display and mirrors its
 * validity into valid. editConfiguration parses the stored string, or starts from a new object
 * when it is empty, then builds a fresh Mapper that links both fields to that entity and drives
 * hasChanged. getValue serializes the mapper's entity with the same type handler, so
 * editConfiguration must have run first, because mapper is only assigned there.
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
import com.lorrovik.dl.configuration.types.ReservationQueueNumberAndDaysOld;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlNumericTextField;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.layout.Region;

import jakarta.enterprise.context.ApplicationScoped;

import org.apache.commons.lang3.StringUtils;

@ApplicationScoped
@EditorForJsonType(ReservationQueueNumberAndDaysOld.class)
@LoadFxml("/fxml/configuration/valuecontrols/ReservationQueueNumberAndDaysOldValueControl.fxml")
public class ReservationQueueNumberAndDaysOldValueControl implements ConfigurationValueControl, Initializable, FbsComponent<ContentColumnTemplate> {

    @FXML
    private ContentColumnTemplate root;
    @FXML
    private LabelControlNumericTextField queueNumber;

    @FXML
    private LabelControlNumericTextField daysOld;

    /**
     * Rebound to each new mapper's change flag, so callers can hold this one property across
     * several edits.
     */
    private final SimpleBooleanProperty hasChanged = new SimpleBooleanProperty();
    private final SimpleBooleanProperty valid = new SimpleBooleanProperty();

    /**
     * Created once and shared by every mapper this control builds, so the field bindings made in
     * initialize keep working after each edit.
     */
    private final ValidationBinder<ReservationQueueNumberAndDaysOld> validator = new BeanValidator<>(ReservationQueueNumberAndDaysOld.class);

    private Mapper<ReservationQueueNumberAndDaysOld> mapper;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // FXML fields are injected before initialize runs, so the controls used by the validator
        // bindings already exist here.
        setupValidatorBinding();
        valid.bind(validator.isValidProperty());
    }

    private void setupValidatorBinding() {
        // Each binding pairs one field's error display with the entity getter that the bean
        // validation checks.
        validator.bind(Handlers.defaultErrorHandler(queueNumber.getControl()), ReservationQueueNumberAndDaysOld::getQueueNumber);
        validator.bind(Handlers.defaultErrorHandler(daysOld.getControl()), ReservationQueueNumberAndDaysOld::getDaysOld);
    }

    private void initializeMapper(ReservationQueueNumberAndDaysOld reservationQueueNumberAndDaysOld) {
        // On a second or later edit, the old mapper's listeners are detached so field changes no
        // longer write into the previously edited entity.
        if (this.mapper != null) {
            this.mapper.detachAllChangeListeners();
        }

        this.mapper = new Mapper<>(reservationQueueNumberAndDaysOld);
        this.mapper.change(queueNumber.getControl().numberProperty(), reservationQueueNumberAndDaysOld::setQueueNumber, reservationQueueNumberAndDaysOld::getQueueNumber);
        this.mapper.change(daysOld.getControl().numberProperty(), reservationQueueNumberAndDaysOld::setDaysOld, reservationQueueNumberAndDaysOld::getDaysOld);

        // The shared validator is attached to this mapper so validation runs against the entity
        // now being edited.
        this.mapper.setValidator(validator);

        // JavaFX bind replaces any earlier binding, so hasChanged follows only the newest mapper.
        hasChanged.bind(mapper.hasChangedProperty());
    }

    @Override
    public Region getContentToDisplayInControl() {
        return root;
    }

    @Override
    public void configureCustomSize(double parentWidth) {
        // Equal min and max width pin the content to exactly the parent's width.
        root.setMaxWidth(parentWidth);
        root.setMinWidth(parentWidth);
    }

    @Override
    public void editConfiguration(ConfigurationKey key, String value) {
        ReservationQueueNumberAndDaysOld reservationQueueNumberAndDaysOld;
        // isEmpty is true for both null and "", so either one yields a default object instead of
        // being parsed.
        if (StringUtils.isEmpty(value)) {
            reservationQueueNumberAndDaysOld = new ReservationQueueNumberAndDaysOld();
        } else {
            reservationQueueNumberAndDaysOld = ConfigurationConstants.reservationQueueNumberAndDaysOld.getTypeHandler().convertToType(value);
        }
        initializeMapper(reservationQueueNumberAndDaysOld);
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
        // Serializes the entity that the field listeners have been updating, not the originally
        // stored string.
        return ConfigurationConstants.reservationQueueNumberAndDaysOld.getTypeHandler().convertToString(mapper.getEntity());
    }

    @Override
    public ContentColumnTemplate getRoot() {
        return root;
    }

}
