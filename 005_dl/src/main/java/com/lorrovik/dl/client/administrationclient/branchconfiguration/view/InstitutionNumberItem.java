/*
 * Grid cell that shows one institution number in a single read-only text field, bound through a
 * Mapper to its entity and checked by a bean validator. The constructor builds the text field
 * before setting up the validator and the mapper, because both attach to that field. Callers get
 * the field, the entity and the validity flag through the getters.
 */
package com.lorrovik.dl.client.administrationclient.branchconfiguration.view;

import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.stockmanagement.domain.InstitutionNumberEntity;

import javafx.beans.property.Property;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.scene.control.TextField;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Priority;

public class InstitutionNumberItem extends GridPane {

    private static final Double TEXTFIELD_PREF_WIDTH = 99.0;

    private Mapper<InstitutionNumberEntity> mapper;
    /**
     * Each item has its own validator, so the validity of one number never depends on the others.
     */
    private ValidationBinder<InstitutionNumberEntity> validator = new BeanValidator<>(InstitutionNumberEntity.class);
    private InstitutionNumberEntity entity;

    private TextField textField;

    public InstitutionNumberItem(InstitutionNumberEntity entity) {
        this.entity = entity;

        setupViewElements();
        setupValidator();
        setupMapper();
    }

    private void setupViewElements() {
        textField = new TextField();
        textField.setPrefWidth(TEXTFIELD_PREF_WIDTH);
        textField.getStyleClass().add("simple-item-text-field");
        // Not editable, so the text changes only through the mapper, not by typing.
        textField.setEditable(false);
        GridPane.setHgrow(textField, Priority.ALWAYS);

        getChildren().addAll(textField);
    }

    private void setupMapper() {
        mapper = new Mapper<>(entity);
        // Links the field's text to the entity's institution number, with the setter writing back
        // and the getter supplying the value.
        mapper.change((Property<String>) textField.textProperty(), entity::setInstitutionNumber, entity::getInstitutionNumber);
        mapper.setValidator(validator);
    }

    private void disableMapper() {
        if (mapper != null) {
            mapper.detachAllChangeListeners();
        }
    }

    private void setupValidator() {
        // Errors on the institution number are reported through the default handler on this text
        // field.
        validator.bind(Handlers.defaultErrorHandler(textField), InstitutionNumberEntity::getInstitutionNumber);
    }

    public TextField getTextField() {
        return textField;
    }

    public InstitutionNumberEntity getEntity() {
        return entity;
    }

    /**
     * Exposes the validator's state so callers can react when this number becomes invalid.
     */
    public ReadOnlyBooleanProperty isValidProperty() {
        return validator.isValidProperty();
    }
}
