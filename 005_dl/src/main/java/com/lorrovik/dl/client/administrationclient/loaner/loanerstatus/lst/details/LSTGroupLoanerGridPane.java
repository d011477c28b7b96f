/*
 * Builds the group loaner form on top of LSTBaseLoanerGridPane. initialize adds the name and
 * contact fields in the left column at rows 0 and 1. createValidator binds both fields to their
 * GroupLoanerEntity getters, and doCreateMapper links their text to the entity's setters and
 * getters.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.lst.details;

import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.loanerregistry.domain.GroupLoanerEntity;
import com.lorrovik.dl.translation.client.Translations;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.scene.control.TextField;

public class LSTGroupLoanerGridPane extends LSTBaseLoanerGridPane<GroupLoanerEntity> {
    TextField nameTextField;
    TextField contactTextField;

    @Override
    public void initialize(final URL location, final ResourceBundle resourceBundle) {
        super.initialize(location, resourceBundle);
        nameTextField = addField(new TextField(), "GroupName", Column.LEFT, 0);
        contactTextField = addField(new TextField(), "ContactPerson", Column.LEFT, 1);
    }

    @Override
    protected String getLoanerTypeLabelText() {
        return Translations.translate("desk.loanerview.label.loanerType.GROUP");
    }

    /**
     * Reads the fields assigned in initialize, so it must run after initialize. Only name and
     * contact get validation feedback here.
     */
    @Override
    protected ValidationBinder<GroupLoanerEntity> createValidator() {
        final ValidationBinder<GroupLoanerEntity> validator = new BeanValidator<>(GroupLoanerEntity.class);
        validator.bind(Handlers.defaultErrorHandler(nameTextField), GroupLoanerEntity::getName);
        validator.bind(Handlers.defaultErrorHandler(contactTextField), GroupLoanerEntity::getContactPerson);
        return validator;
    }

    /**
     * The mapper covers the same two fields as the validator, so an edit to either one reaches the
     * loaner through its setter.
     */
    @Override
    protected Mapper<GroupLoanerEntity> doCreateMapper(final GroupLoanerEntity loaner) {
        final Mapper<GroupLoanerEntity> mapper = new Mapper<>(loaner);
        mapper.change(nameTextField.textProperty(), loaner::setName, loaner::getName);
        mapper.change(contactTextField.textProperty(), loaner::setContactPerson, loaner::getContactPerson);
        return mapper;
    }
}
