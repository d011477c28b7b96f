/*
 * Builds the library loaner form on top of LSTBaseLoanerGridPane. It has four identifier fields
 * (library id, CVR, EAN and P-number) and a name field in the left column at row 0.
 * createValidator and doCreateMapper each handle the same five text fields against
 * LibraryLoanerEntity, and both depend on initialize having assigned those fields.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.lst.details;

import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.loanerregistry.domain.LibraryLoanerEntity;
import com.lorrovik.dl.translation.client.Translations;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.scene.control.TextField;

public class LSTLibraryLoanerGridPane extends LSTBaseLoanerGridPane<LibraryLoanerEntity> {
    TextField identifierTextField;
    TextField nameTextField;
    TextField cvrTextField;
    TextField eanTextField;
    TextField pNumberTextField;

    /**
     * The identifier fields are added in call order: library id first, then CVR, EAN and P-number,
     * with the name field placed between the first and the rest. The labels come from translation
     * keys shared with the company form for CVR, EAN and P-number.
     */
    @Override
    public void initialize(final URL location, final ResourceBundle resourceBundle) {
        super.initialize(location, resourceBundle);

        identifierTextField = addIdentifierField(new TextField(),
                Translations.translate("desk.loanerview.label.identifier.LIBRARY"));
        nameTextField = addField(new TextField(), "LibraryName", Column.LEFT, 0);
        cvrTextField = addIdentifierField(new TextField(),
                Translations.translate("desk.loanerview.label.identifier.COMPANY"));
        eanTextField = addIdentifierField(new TextField(),
                Translations.translate("desk.loanerview.label.identifier.EAN"));
        pNumberTextField = addIdentifierField(new TextField(),
                Translations.translate("desk.loanerview.label.identifier.p_number"));
    }

    @Override
    protected String getLoanerTypeLabelText() {
        return Translations.translate("desk.loanerview.label.loanerType.LIBRARY");
    }

    /**
     * All five fields are bound, each to the LibraryLoanerEntity getter whose constraint errors it
     * displays.
     */
    @Override
    protected ValidationBinder<LibraryLoanerEntity> createValidator() {
        final var validator = new BeanValidator<>(LibraryLoanerEntity.class);
        validator.bind(Handlers.defaultErrorHandler(nameTextField), LibraryLoanerEntity::getName);
        validator.bind(Handlers.defaultErrorHandler(identifierTextField), LibraryLoanerEntity::getLibraryId);
        validator.bind(Handlers.defaultErrorHandler(cvrTextField), LibraryLoanerEntity::getLibraryLoanerCVR);
        validator.bind(Handlers.defaultErrorHandler(eanTextField), LibraryLoanerEntity::getLibraryLoanerEAN);
        validator.bind(Handlers.defaultErrorHandler(pNumberTextField), LibraryLoanerEntity::getLibraryLoanerPNumber);
        return validator;
    }

    /**
     * Each text property is tied to the matching setter and getter, so the mapped fields are
     * exactly the ones validated above.
     */
    @Override
    protected Mapper<LibraryLoanerEntity> doCreateMapper(final LibraryLoanerEntity loaner) {
        final Mapper<LibraryLoanerEntity> mapper = new Mapper<>(loaner);
        mapper.change(nameTextField.textProperty(), loaner::setName, loaner::getName);
        mapper.change(identifierTextField.textProperty(), loaner::setLibraryId, loaner::getLibraryId);
        mapper.change(cvrTextField.textProperty(), loaner::setLibraryLoanerCVR, loaner::getLibraryLoanerCVR);
        mapper.change(eanTextField.textProperty(), loaner::setLibraryLoanerEAN, loaner::getLibraryLoanerEAN);
        mapper.change(pNumberTextField.textProperty(), loaner::setLibraryLoanerPNumber,
                loaner::getLibraryLoanerPNumber);
        return mapper;
    }
}
