/*
 * Form controller for creating a simple bibliographic record from plain inputs, acting as the View
 * of CatalogingSimpleCreatePresenter. It exposes each control's text, value or selected property,
 * the combo boxes' item lists and the save and cancel disable properties, so the presenter can
 * read, fill and reset the form. In initializeValidation it links each control's error display to
 * the matching getter of DbcSimpleCatalogingRecordData, and it forwards save, cancel and
 * pane-shown events to the presenter. initialize registers the view with the presenter and asks
 * for focus on the form once it becomes visible.
 */
package com.lorrovik.dl.client.administrationclient.cataloging.dbc.controller;

import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.bibliographicrecord.cataloging.dbc.DbcSimpleCatalogingRecordData;
import com.lorrovik.dl.client.administrationclient.cataloging.dbc.presenter.CatalogingSimpleCreatePresenter;
import com.lorrovik.dl.client.administrationclient.dataprovider.Resource;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlCheckBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextArea;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlResourceComboBox;
import com.lorrovik.dl.ui.utils.FxUtils;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;

import jakarta.inject.Inject;

public class CatalogingSimpleCreateController implements Initializable, CatalogingSimpleCreatePresenter.View {
    @Inject
    private CatalogingSimpleCreatePresenter presenter;

    @FXML
    private ContentColumnTemplate contentColumnTemplate;
    @FXML
    private LabelControlTextField titleTextField;
    @FXML
    private LabelControlCheckBox isMaterialCollectionCheckBox;
    @FXML
    private LabelControlTextField isbnTextField;
    @FXML
    private LabelControlTextField dk5TextField;
    @FXML
    private LabelControlTextArea noteTextField;
    @FXML
    private LabelControlTextField editionTextField;
    @FXML
    private LabelControlTextField yearPublishedTextField;
    @FXML
    private LabelControlTextField authorFirstNameTextField;
    @FXML
    private LabelControlTextField authorLastNameTextField;
    @FXML
    private LabelControlResourceComboBox categoryComboBox;
    @FXML
    private LabelControlResourceComboBox generalMaterialDesignationComboBox;
    @FXML
    private LabelControlResourceComboBox specificMaterialDesignationComboBox;
    @FXML
    private Button saveButton;
    @FXML
    private Button cancelButton;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        presenter.initialize(this);
        // The focus action is registered with ApplicationLifeCycleManager and runs when
        // contentColumnTemplate becomes visible, not during initialize.
        ApplicationLifeCycleManager.setOnViewVisible(contentColumnTemplate, () ->
                FxUtils.applyFocus(contentColumnTemplate));
    }

    @Override
    public void initializeValidation(ValidationBinder<DbcSimpleCatalogingRecordData> validator) {
        // Each bind pairs an error handler with the record getter whose validation errors it
        // shows. The text and check-box controls use the default handler on their inner control,
        // while the three combo boxes supply their own error handler.
        validator.bind(Handlers.defaultErrorHandler(titleTextField.getControl()), DbcSimpleCatalogingRecordData::getTitle);
        validator.bind(Handlers.defaultErrorHandler(isMaterialCollectionCheckBox.getControl()), DbcSimpleCatalogingRecordData::isMaterialCollection);
        validator.bind(Handlers.defaultErrorHandler(isbnTextField.getControl()), DbcSimpleCatalogingRecordData::getIsbn);
        validator.bind(Handlers.defaultErrorHandler(dk5TextField.getControl()), DbcSimpleCatalogingRecordData::getDk5);
        // The note area displays errors for the record's content description, since it is bound to
        // getContentDescription.
        validator.bind(Handlers.defaultErrorHandler(noteTextField.getControl()), DbcSimpleCatalogingRecordData::getContentDescription);
        validator.bind(Handlers.defaultErrorHandler(authorLastNameTextField.getControl()), DbcSimpleCatalogingRecordData::getAuthorLastName);
        validator.bind(Handlers.defaultErrorHandler(authorFirstNameTextField.getControl()), DbcSimpleCatalogingRecordData::getAuthorFirstName);
        validator.bind(Handlers.defaultErrorHandler(editionTextField.getControl()), DbcSimpleCatalogingRecordData::getEdition);
        validator.bind(Handlers.defaultErrorHandler(yearPublishedTextField.getControl()), DbcSimpleCatalogingRecordData::getPublicationYear);
        validator.bind(generalMaterialDesignationComboBox.getErrorHandler(), DbcSimpleCatalogingRecordData::getGeneralMaterialDesignation);
        validator.bind(specificMaterialDesignationComboBox.getErrorHandler(), DbcSimpleCatalogingRecordData::getSpecificMaterialDesignation);
        validator.bind(categoryComboBox.getErrorHandler(), DbcSimpleCatalogingRecordData::getBibliographicCategory);
    }

    @Override
    public StringProperty titleProperty() {
        // Title is read through the inner control's textProperty, while the other text fields
        // return the wrapper's textProperty.
        return titleTextField.getControl().textProperty();
    }

    @Override
    public StringProperty isbnProperty() {
        return isbnTextField.textProperty();
    }

    @Override
    public StringProperty dk5Property() {
        return dk5TextField.textProperty();
    }

    @Override
    public StringProperty noteProperty() {
        return noteTextField.textProperty();
    }

    @Override
    public StringProperty editionProperty() {
        return editionTextField.textProperty();
    }

    @Override
    public StringProperty yearPublishedProperty() {
        return yearPublishedTextField.textProperty();
    }

    @Override
    public StringProperty authorFirstNameProperty() {
        return authorFirstNameTextField.textProperty();
    }

    @Override
    public StringProperty authorLastNameProperty() {
        return authorLastNameTextField.textProperty();
    }

    @Override
    public ObjectProperty<Resource> categoryProperty() {
        return categoryComboBox.valueProperty();
    }

    @Override
    public ObjectProperty<Resource> generalMaterialDesignationProperty() {
        return generalMaterialDesignationComboBox.valueProperty();
    }

    @Override
    public ObjectProperty<Resource> specificMaterialDesignationProperty() {
        return specificMaterialDesignationComboBox.valueProperty();
    }

    @Override
    public BooleanProperty isMaterialCollectionProperty() {
        // The material-collection flag is the check box's selected state.
        return isMaterialCollectionCheckBox.getControl().selectedProperty();
    }

    @Override
    public BooleanProperty saveButtonDisableProperty() {
        // Both disable properties are handed out as writable properties so the presenter can set
        // or bind them. A JavaFX property that is bound cannot also be set directly.
        return saveButton.disableProperty();
    }

    @Override
    public BooleanProperty cancelButtonDisableProperty() {
        return cancelButton.disableProperty();
    }

    @Override
    public List<Resource> getCategories() {
        // Gives the presenter the category combo box's items list, so it can fill or read the
        // available choices.
        return categoryComboBox.getItems();
    }

    @Override
    public List<Resource> getGeneralMaterialDesignations() {
        return generalMaterialDesignationComboBox.getItems();
    }

    @Override
    public List<Resource> getSpecificMaterialDesignations() {
        return specificMaterialDesignationComboBox.getItems();
    }

    @FXML
    public void onSave() {
        // The presenter does the saving; this handler only forwards the click.
        presenter.onSaveButtonClicked();
    }

    @FXML
    public void onCancel() {
        presenter.onCancelButtonClicked();
    }

    /**
     * Public and not an FXML handler: outside code calls it when the sliding pane is shown, and it
     * only notifies the presenter.
     */
    public void onShowSlidingPane() {
        presenter.onShowSlidingPane();
    }
}
