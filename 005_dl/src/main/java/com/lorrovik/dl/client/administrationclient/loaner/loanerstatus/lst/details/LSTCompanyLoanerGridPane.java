/*
 * Builds the company loaner form on top of LSTBaseLoanerGridPane. initialize creates three
 * identifier fields, the name and contact fields and a company-type combo box, then attaches a
 * listener to the company id. createValidator binds each control to the matching
 * CompanyLoanerEntity getter, and doCreateMapper links each control's property to the entity's
 * setter and getter. Both read the control fields, so they rely on initialize having run first.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.lst.details;

import com.lorrovik.dl.administrationclient.enumerationstringconverter.EnumTypeStringConverter;
import com.lorrovik.dl.administrationclient.filtercombobox.FilterComboBox;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.loanerregistry.domain.CompanyLoanerEntity;
import com.lorrovik.dl.loanerregistry.domain.CompanyLoanerType;
import com.lorrovik.dl.loanerregistry.domain.companyidentifier.CompanyLoanerIdentifier;
import com.lorrovik.dl.translation.client.Translations;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.scene.control.TextField;
import javafx.util.StringConverter;

import org.apache.commons.lang3.StringUtils;

public class LSTCompanyLoanerGridPane extends LSTBaseLoanerGridPane<CompanyLoanerEntity> {

    TextField identifierTextField;
    TextField eanTextField;
    TextField pNumberTextField;
    TextField nameTextField;
    TextField contactTextField;
    FilterComboBox<CompanyLoanerType> typeFilterComboBox;

    /**
     * Calls the base initialize first, then assigns the control fields. The identifier listener is
     * set up last because it needs identifierTextField to exist already.
     */
    @Override
    public void initialize(final URL location, final ResourceBundle resourceBundle) {
        super.initialize(location, resourceBundle);

        identifierTextField = addIdentifierField(new TextField(),
                Translations.translate("desk.loanerview.label.identifier.COMPANY"));
        eanTextField = addIdentifierField(new TextField(),
                Translations.translate("desk.loanerview.label.identifier.EAN"));
        pNumberTextField = addIdentifierField(new TextField(),
                Translations.translate("desk.loanerview.label.identifier.p_number"));

        // Name and contact go in the left column at rows 0 and 1, while the type combo box goes in
        // the right column at row 7.
        nameTextField = addField(new TextField(), "CompanyName", Column.LEFT, 0);
        contactTextField = addField(new TextField(), "ContactPerson", Column.LEFT, 1);
        // The combo box offers every CompanyLoanerType constant, and the converter supplies the
        // text shown for each one.
        typeFilterComboBox = new FilterComboBox<>(FXCollections.observableArrayList(CompanyLoanerType.values()));
        typeFilterComboBox
                .setConverter((StringConverter) new EnumTypeStringConverter(CompanyLoanerType.class, "companyLoanerType"));
        typeFilterComboBox.setMaxWidth(Double.MAX_VALUE);
        addField(typeFilterComboBox, "CompanyLoanerType", Column.RIGHT, 7);

        setupFilledAndValidIdentifierProperty();
    }

    @Override
    protected String getLoanerTypeLabelText() {
        return Translations.translate("desk.loanerview.label.loanerType.COMPANY");
    }

    /**
     * Each bind pairs a control's error handler with the entity getter whose constraint results it
     * shows, so all six controls of the form get validation feedback.
     */
    @Override
    protected ValidationBinder<CompanyLoanerEntity> createValidator() {
        final ValidationBinder<CompanyLoanerEntity> validator = new BeanValidator<>(CompanyLoanerEntity.class);
        validator.bind(Handlers.defaultErrorHandler(nameTextField), CompanyLoanerEntity::getName);
        validator.bind(Handlers.defaultErrorHandler(identifierTextField), CompanyLoanerEntity::getCompanyId);
        validator.bind(Handlers.defaultErrorHandler(eanTextField), CompanyLoanerEntity::getEan);
        validator.bind(Handlers.defaultErrorHandler(pNumberTextField), CompanyLoanerEntity::getPNumber);
        validator.bind(Handlers.defaultErrorHandler(contactTextField), CompanyLoanerEntity::getContactPerson);
        validator.bind(Handlers.defaultErrorHandler(typeFilterComboBox), CompanyLoanerEntity::getCompanyLoanerType);
        return validator;
    }

    /**
     * The same six controls are mapped as are validated. The combo box uses valueProperty rather
     * than textProperty because it holds an enum.
     */
    @Override
    protected Mapper<CompanyLoanerEntity> doCreateMapper(final CompanyLoanerEntity loaner) {
        final Mapper<CompanyLoanerEntity> mapper = new Mapper<>(loaner);
        mapper.change(nameTextField.textProperty(), loaner::setName, loaner::getName);
        mapper.change(identifierTextField.textProperty(), loaner::setCompanyId, loaner::getCompanyId);
        mapper.change(eanTextField.textProperty(), loaner::setEan, loaner::getEan);
        mapper.change(pNumberTextField.textProperty(), loaner::setPNumber, loaner::getPNumber);
        mapper.change(contactTextField.textProperty(), loaner::setContactPerson, loaner::getContactPerson);
        mapper.change(typeFilterComboBox.valueProperty(), loaner::setCompanyLoanerType,
                loaner::getCompanyLoanerType);
        return mapper;
    }

    private void setupFilledAndValidIdentifierProperty() {
        // Runs on every edit of the company id. An empty string is turned into null, wrapped in a
        // new CompanyLoanerIdentifier and passed to the presenter before the property is set,
        // including when the value is null.
        identifierTextField.textProperty().addListener((observable, oldValue, newValue) -> {
            String identifierValue = StringUtils.isEmpty(newValue) ? null : newValue;
            CompanyLoanerIdentifier identifier = new CompanyLoanerIdentifier();
            identifier.setValue(identifierValue);
            presenter.setCompanyNationalityIdentifierType(identifier);
            // Because && short-circuits, an empty field gives null and sets false without
            // validating. A non-empty value sets true only when validateValue accepts it as
            // companyId.
            filledAndValidIdentifierProperty
                    .set((identifierValue != null) && getValidator().validateValue(CompanyLoanerEntity.class,
                            "companyId", identifier));
        });
    }
}
