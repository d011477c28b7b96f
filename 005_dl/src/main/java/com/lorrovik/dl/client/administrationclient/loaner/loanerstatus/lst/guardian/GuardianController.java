/*
 * Controls a modal, non-resizable dialog for editing a person loaner's guardian. When the FXML is
 * loaded, initialize builds the stage around the root pane, hands this controller to the presenter
 * as its View, and wires the controls. That wiring covers the CPR lookup that fills the fields,
 * barcode handling on the identifier text, validator error handlers, the birthdate limit and
 * district visibility. The presenter reads and drives the form only through the property accessors
 * below. show gives the presenter the loaner and dirty flag, then blocks until one of the three
 * buttons runs its presenter action and closes the stage.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.lst.guardian;

import com.lorrovik.dl.barcodeclient.BarcodeScannerForTextFields;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.javafx.utils.DialogBuilder;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.loanerregistry.domain.Country;
import com.lorrovik.dl.loanerregistry.domain.Gender;
import com.lorrovik.dl.loanerregistry.domain.LoanerGuardianEntity;
import com.lorrovik.dl.loanerregistry.domain.PersonLoanerEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.buttons.DeleteButton;
import com.lorrovik.dl.ui.controls.buttons.OkButton;
import com.lorrovik.dl.ui.controls.comboboxes.CountryCombobox;
import com.lorrovik.dl.ui.controls.customcontrols.LabelControlFetchCprInformation;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlDatePicker;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlEnumComboBox;
import com.lorrovik.dl.ui.utils.FxUtils;
import com.lorrovik.dl.util.CiceroDateTime;

import jakarta.inject.Inject;

import java.net.URL;
import java.time.LocalDate;
import java.util.ResourceBundle;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

/**
 * Controller for GuardianView.fxml
 */
@LoadFxml("/fxml/loaner/loanerstatus/lst/GuardianView.fxml")
public class GuardianController implements Initializable, FbsComponent<ScrollPane>, GuardianPresenter.View {

    /**
     * Holds the guardian being edited and its validator; this controller acts only as its View.
     */
    @Inject
    private GuardianPresenter presenter;

    @Inject
    private MessageService messageService;

    @FXML
    private ScrollPane root;

    @FXML
    private OkButton okButton;
    @FXML
    private DeleteButton deleteButton;

    @FXML
    private LabelControlTextField nameTextField;

    @FXML
    private LabelControlFetchCprInformation cprInformation;

    @FXML
    private LabelControlTextField addressStreetTextField;

    @FXML
    private TextField zipCodeTextField;

    @FXML
    private TextField addressCityTextField;

    @FXML
    private LabelControlTextField addressDistrictTextField;

    @FXML
    private LabelControlTextField addressSubDistrictTextField;

    @FXML
    private CountryCombobox addressCountryCombobox;

    @FXML
    private TextField homePhoneNumberTextField;

    @FXML
    private TextField workPhoneNumberTextField;

    @FXML
    private TextField mobilePhoneNumberTextField;

    @FXML
    private LabelControlDatePicker birthdatePicker;

    @FXML
    private LabelControlEnumComboBox<Gender> genderComboBox;

    @FXML
    private TextField emailTextField;

    @FXML
    private Label emailNotVerifiedLabel;

    @Inject
    private BarcodeScannerForTextFields barcodeScannerForTextFields;

    /**
     * Created in initialize, so show, the button handlers and dialogTitleTextProperty all depend
     * on initialize having run first.
     */
    private Stage stage;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The stage must exist before presenter.initialize(this), because dialogTitleTextProperty
        // returns the stage's title property.
        stage = new DialogBuilder().component(root).build();
        initializeIdentifierLabelControlTextField();
        stage.setResizable(false);

        presenter.initialize(this);

        // On every change of the identifier text, the barcode scanner gets a chance to replace
        // that text field's content.
        cprInformation.getControl().textFieldTextProperty().addListener(
                (observable, oldValue, newValue) ->
                        barcodeScannerForTextFields.replaceTextIfBarcode(
                                cprInformation.getControl().getTextField()));

        initializeGuardianValidator();
        initializeDatePicker();
        bindDistrictVisibility();
    }

    private void bindDistrictVisibility() {
        // Both district fields are shown only while Norway is selected. Because they are bound,
        // their visibility cannot be set directly anywhere else. A null selection hides them.
        addressDistrictTextField.visibleProperty().bind(addressCountryCombobox.selectedItemProperty().isEqualTo(Country.NO));
        addressSubDistrictTextField.visibleProperty().bind(addressCountryCombobox.selectedItemProperty().isEqualTo(Country.NO));
    }

    private void initializeDatePicker() {

        String invalidDateIntervalMessage = Translations.translate("desk.loaner.guardian.date.error.invalid");

        // The limit is today's date at the moment the dialog is built. A later date shows the
        // translated invalid-interval message.
        birthdatePicker.getControl().setMaxSelectableDate(CiceroDateTime.today());
        birthdatePicker.setDateExceedsMaxDateErrorLabel(invalidDateIntervalMessage);
    }

    private void initializeGuardianValidator() {

        // Each error handler is paired with an entity getter, so a validation error on that
        // guardian property is shown on the matching control. The country box supplies its own
        // handler instead of the default one.
        presenter.getGuardianValidator()
                .bind(Handlers.defaultErrorHandler(nameTextField.getControl()), LoanerGuardianEntity::getName)
                .bind(Handlers.defaultErrorHandler(cprInformation.getControl().getTextField()), LoanerGuardianEntity::getPersonIdentifier)
                .bind(Handlers.defaultErrorHandler(addressStreetTextField.getControl()), LoanerGuardianEntity::getAddressStreet)
                .bind(Handlers.defaultErrorHandler(zipCodeTextField), LoanerGuardianEntity::getZipCode)
                .bind(Handlers.defaultErrorHandler(addressCityTextField), LoanerGuardianEntity::getAddressCity)
                .bind(Handlers.defaultErrorHandler(addressDistrictTextField.getControl()), LoanerGuardianEntity::getAddressDistrict)
                .bind(Handlers.defaultErrorHandler(addressSubDistrictTextField.getControl()), LoanerGuardianEntity::getAddressSubDistrict)
                .bind(addressCountryCombobox.getErrorHandler(), LoanerGuardianEntity::getAddressCountry)
                .bind(Handlers.defaultErrorHandler(workPhoneNumberTextField), LoanerGuardianEntity::getWorkPhoneNumber)
                .bind(Handlers.defaultErrorHandler(homePhoneNumberTextField), LoanerGuardianEntity::getHomePhoneNumber)
                .bind(Handlers.defaultErrorHandler(mobilePhoneNumberTextField), LoanerGuardianEntity::getMobilePhoneNumber)
                .bind(Handlers.defaultErrorHandler(emailTextField), loanerGuardianEntity -> {
                    loanerGuardianEntity.getEmail().getAddress();
                    loanerGuardianEntity.getEmailAddress();
                })
        ;
    }

    private void initializeIdentifierLabelControlTextField() {
        // Fills the guardian fields from the fetched CPR information.
        cprInformation.getControl().setConsumerForCprInformationFetched(cprInformationDTO -> {
            nameTextField.getControl().setText(cprInformationDTO.getName());
            addressStreetTextField.getControl().setText(cprInformationDTO.getAddressStreet());
            zipCodeTextField.setText(cprInformationDTO.getAddressZipcode());
            addressCityTextField.setText(cprInformationDTO.getAddressCity());
            addressCountryCombobox.setSelectedItem(cprInformationDTO.getAddressCountry());

            genderComboBox.setSelectedItem(cprInformationDTO.getGender());
            birthdatePicker.getControl().setValue(cprInformationDTO.getBirthday());

            // Name-and-address protection has no control on the form, so it is written straight
            // onto the presenter's guardian entity.
            presenter.getGuardian().setNameAndAddressProtection(cprInformationDTO.getNameAndAddressProtection());
        });
    }

    public void show(PersonLoanerEntity loaner, BooleanProperty dirtyProperty) {
        // The presenter receives the loaner before the stage is shown, so the fields are filled
        // when the dialog appears.
        presenter.setLoaner(loaner, dirtyProperty);

        // Runs once the window exists. It sizes the window for the current country, then resizes
        // it again on every later country change.
        stage.setOnShown(event -> {
            changeWindowSize(addressCountryCombobox.selectedItemProperty().get());
            addressCountryCombobox.selectedItemProperty().addListener((observable, country, newCountry) -> changeWindowSize(newCountry));
        });

        // Blocks the caller until a button handler closes the stage.
        stage.showAndWait();
    }

    /**
     * Norway gets a window height of 640 and any other country or null gets 560, which matches the
     * two district fields that only Norway shows.
     */
    private void changeWindowSize(Country newCountry) {
        if (newCountry == Country.NO) {
            stage.getScene().getWindow().setHeight(640);
        } else {
            stage.getScene().getWindow().setHeight(560);
        }
    }

    @FXML
    private void onCancelButtonPressed() {
        // The presenter acts before the stage closes, and closing the stage ends the showAndWait
        // call in show.
        presenter.cancel();
        stage.close();
    }

    @FXML
    private void onDeleteButtonPressed() {
        presenter.delete();
        stage.close();
    }

    @FXML
    private void onOkButtonPressed() {
        presenter.save();
        stage.close();
    }

    @Override
    public StringProperty dialogTitleTextProperty() {
        return stage.titleProperty();
    }

    @Override
    public BooleanProperty deleteButtonManagedProperty() {
        // Exposed separately from visibility, so the presenter can both hide the delete button and
        // take it out of the layout.
        return deleteButton.managedProperty();
    }

    @Override
    public BooleanProperty deleteButtonVisibleProperty() {
        return deleteButton.visibleProperty();
    }

    @Override
    public BooleanProperty okButtonDisableProperty() {
        return okButton.disableProperty();
    }

    @Override
    public StringProperty nameTextProperty() {
        return nameTextField.getControl().textProperty();
    }

    @Override
    public StringProperty identifierTextProperty() {
        return cprInformation.getControl().textFieldTextProperty();
    }

    @Override
    public StringProperty addressStreetTextProperty() {
        return addressStreetTextField.getControl().textProperty();
    }

    @Override
    public StringProperty zipCodeTextProperty() {
        return zipCodeTextField.textProperty();
    }

    @Override
    public StringProperty addressCityTextProperty() {
        return addressCityTextField.textProperty();
    }

    @Override
    public StringProperty workPhoneNumberTextProperty() {
        return workPhoneNumberTextField.textProperty();
    }

    @Override
    public StringProperty homePhoneNumberTextProperty() {
        return homePhoneNumberTextField.textProperty();
    }

    @Override
    public StringProperty mobilePhoneNumberTextProperty() {
        return mobilePhoneNumberTextField.textProperty();
    }

    @Override
    public StringProperty emailTextProperty() {
        return emailTextField.textProperty();
    }

    @Override
    public ObjectProperty<Country> addressCountryProperty() {
        return addressCountryCombobox.selectedItemProperty();
    }

    @Override
    public StringProperty addressDistrictProperty() {
        return addressDistrictTextField.textProperty();
    }

    @Override
    public StringProperty addressSubDistrictProperty() {
        return addressSubDistrictTextField.textProperty();
    }

    @Override
    public ObjectProperty<Gender> genderComboBoxValueProperty() {
        return genderComboBox.selectedItemProperty();
    }

    @Override
    public ObjectProperty<LocalDate> birthdateProperty() {
        return birthdatePicker.getControl().valueProperty();
    }

    @Override
    public void showNotification(String key) {
        // The key is translated and the notification is shown through FxUtils.runLater rather than
        // inside this call.
        FxUtils.runLater(() -> messageService.showInformalNotification(Translations.translate(key)));
    }

    @Override
    public void setEmailNotVerifiedVisible(boolean visible) {
        // Visible and managed are set together, so a hidden label also gives up its layout space.
        emailNotVerifiedLabel.setVisible(visible);
        emailNotVerifiedLabel.setManaged(visible);
    }

    @Override
    public ScrollPane getRoot() {
        return root;
    }
}
