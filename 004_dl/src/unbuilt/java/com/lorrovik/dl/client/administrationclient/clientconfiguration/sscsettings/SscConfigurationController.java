/*
 * Backs the SSC settings form: it wires the checkboxes and combo boxes, hands their live
 * properties to the presenter through the View interface, and keeps Save and Cancel disabled until
 * the user edits something. On initialize the presenter first fills the controls from stored
 * state, and only then are change listeners attached, so any later edit enables both buttons. Save
 * and Cancel delegate to the presenter and then disable the buttons again. The reservation-note
 * receipt checkbox stays usable only while reservation fulfilment in SSC is selected.
 */
package com.lorrovik.dl.client.administrationclient.clientconfiguration.sscsettings;

import com.lorrovik.dl.administrationclient.enumerationstringconverter.EnumTypeStringConverter;
import com.lorrovik.dl.client.administrationclient.SscAuthType;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlCheckBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlCiceroComboBox;

import java.net.URL;
import java.util.Arrays;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.util.StringConverter;

import javax.inject.Inject;

public class SscConfigurationController implements Initializable, SscConfigurationPresenter.View {

    @FXML
    private Button cancelButton;
    @FXML
    private Button saveButton;

    @FXML
    private LabelControlCheckBox fulfillReservationsInSSCControl;

    @FXML
    private LabelControlCiceroComboBox<SscAuthType> sscAuthTypeComboBox;

    @FXML
    private LabelControlCheckBox playSoundMaterialCheckinCheckoutSuccessful;

    @FXML
    private LabelControlCheckBox playSoundMaterialCheckinCheckoutUnsuccessful;

    @FXML
    private LabelControlCheckBox playSoundMaterialReserved;

    @FXML
    private LabelControlCheckBox playSoundNavigationBarcodeScan;

    @FXML
    private LabelControlCheckBox playSoundLoanerAuthenticationSuccessful;

    @FXML
    private LabelControlCheckBox playSoundLoanerAuthenticationFailed;

    @FXML
    private LabelControlCheckBox checkinReceipt;

    @FXML
    private LabelControlCheckBox checkoutReceipt;

    /**
     * Usable only while fulfillReservationsInSSCControl is selected;
     * validateReservationReceiptPrintConfiguration enforces this.
     */
    @FXML
    private LabelControlCheckBox reservationNoteReceipt;
    @FXML
    private LabelControlCheckBox allowCheckinWithPaidCompensation;

    @FXML
    private LabelControlCiceroComboBox<Locale> languageComboBox;

    /**
     * Loads and stores the settings through this controller's View methods.
     */
    @Inject
    private SscConfigurationPresenter presenter;
    
    @Inject
    private MessageService messageService;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Runs before any listener exists, so loading the stored values does not itself trigger
        // the change handlers below.
        presenter.initialize(this);
        // Unchecking reservation fulfilment also disables and clears the reservation-note receipt
        // option; any change counts as an edit.
        fulfillReservationsInSSCControl.selectedProperty().addListener((observable, oldValue, newValue) -> {
            validateReservationReceiptPrintConfiguration(newValue);
            disableButtons(false);
        });
        // Every other setting only enables Save and Cancel when it changes.
        playSoundMaterialCheckinCheckoutSuccessful.selectedProperty()
                .addListener((observable, oldValue, newValue) -> disableButtons(false));
        playSoundMaterialCheckinCheckoutUnsuccessful.selectedProperty()
                .addListener((observable, oldValue, newValue) -> disableButtons(false));
        playSoundMaterialReserved.selectedProperty().addListener((observable, oldValue, newValue) -> disableButtons(false));
        playSoundNavigationBarcodeScan.selectedProperty().addListener((observable, oldValue, newValue) -> disableButtons(false));
        playSoundLoanerAuthenticationSuccessful.selectedProperty()
                .addListener((observable, oldValue, newValue) -> disableButtons(false));
        playSoundLoanerAuthenticationFailed.selectedProperty().addListener((observable, oldValue, newValue) -> disableButtons(false));
        checkinReceipt.selectedProperty().addListener((observable, oldValue, newValue) -> disableButtons(false));
        checkoutReceipt.selectedProperty().addListener((observable, oldValue, newValue) -> disableButtons(false));
        reservationNoteReceipt.selectedProperty().addListener((observable, oldValue, newValue) -> disableButtons(false));
        allowCheckinWithPaidCompensation.selectedProperty().addListener((observable, oldValue, newValue) -> disableButtons(false));
        sscAuthTypeComboBox.valueProperty().addListener((observable, oldValue, newValue) -> disableButtons(false));

        // Items are all SscAuthType constants in declaration order; labels come from the enum
        // converter using the given key prefix.
        sscAuthTypeComboBox.setItems(FXCollections.observableArrayList(SscAuthType.values()));
        sscAuthTypeComboBox.setConverter(new EnumTypeStringConverter<>(SscAuthType.class,
                "administration.clientconfiguration.sscsettings.authType."));

        // Applies the reservation-note rule to the value just loaded, since the listener above
        // only reacts to later changes.
        validateReservationReceiptPrintConfiguration(fulfillReservationsInSSCControl.getControl().selectedProperty().getValue());
        // Starts with both buttons disabled because nothing has been edited yet.
        disableButtons(true);
        initializeLanguageSelection();
    }

    private void initializeLanguageSelection() {
        languageComboBox.setConverter(new StringConverter<Locale>() {
            @Override
            public String toString(final Locale locale) {
                // The label is the translation of a key ending in the locale's language code; a
                // German locale, for example, gives the key ending in language.de.
                return Translations.translate("administration.clientconfiguration.sscsettings.language." + locale.getLanguage());
            }

            @Override
            public Locale fromString(final String languageCode) {
                // Always returns null: this converter only turns locales into labels.
                return null;
            }
        });
        languageComboBox.setItems(initializeSupportedLanguages());

        // Attached after the items are set, so only user changes and later reloads enable the
        // buttons.
        languageComboBox.valueProperty().addListener((observable, oldValue, newValue) -> disableButtons(false));
    }

    /**
     * The selectable locales follow the declaration order of the SSCSupportedLanguages constants.
     */
    private ObservableList<Locale> initializeSupportedLanguages() {
        return FXCollections.observableArrayList(Arrays.stream(SSCSupportedLanguages.values())
                .map(SSCSupportedLanguages::getLocale)
                .collect(Collectors.toList()));
    }

    @Override
    public void showSaveSucceededMessage() {
        messageService.showInformalNotification(Translations
                .translate("administration.clientconfiguration.notification.savesuccessful"));
    }

    @Override
    public BooleanProperty fulfillReservationsInSSC() {
        // Returns the control's live property, so the presenter's setValue checks the box and its
        // getValue reads the user's current choice; the other property methods below work the same
        // way.
        return fulfillReservationsInSSCControl.getControl().selectedProperty();
    }

    @Override
    public ObjectProperty<SscAuthType> sscAuthTypeComboBox() {
        // The presenter sets and reads the auth type through the combo box's selected-item
        // property.
        return sscAuthTypeComboBox.selectedItemProperty();
    }

    @Override
    public BooleanProperty playSoundMaterialCheckinCheckoutSuccessful() {
        return playSoundMaterialCheckinCheckoutSuccessful.getControl().selectedProperty();
    }

    @Override
    public BooleanProperty playSoundMaterialCheckinCheckoutUnsuccessful() {
        return playSoundMaterialCheckinCheckoutUnsuccessful.getControl().selectedProperty();
    }

    @Override
    public BooleanProperty playSoundMaterialReserved() {
        return playSoundMaterialReserved.getControl().selectedProperty();
    }

    @Override
    public BooleanProperty playSoundNavigationBarcodeScanned() {
        return playSoundNavigationBarcodeScan.getControl().selectedProperty();
    }

    @Override
    public BooleanProperty playSoundLoanerAuthenticationSuccessful() {
        return playSoundLoanerAuthenticationSuccessful.getControl().selectedProperty();
    }

    @Override
    public BooleanProperty playSoundLoanerAuthenticationFailed() {
        return playSoundLoanerAuthenticationFailed.getControl().selectedProperty();
    }

    @Override
    public BooleanProperty checkinReceiptEnabled() {
        return checkinReceipt.getControl().selectedProperty();
    }

    @Override
    public BooleanProperty checkoutReceiptEnabled() {
        return checkoutReceipt.getControl().selectedProperty();
    }

    @Override
    public BooleanProperty reservationNoteReceiptEnabled() {
        return reservationNoteReceipt.getControl().selectedProperty();
    }

    @Override
    public BooleanProperty allowCheckinWithPaidCompensationEnabled() {
        return allowCheckinWithPaidCompensation.getControl().selectedProperty();
    }

    /**
     * The presenter writes every current value to persistent state and shows the success notice,
     * after which the form counts as unchanged.
     */
    public void onSave(ActionEvent actionEvent) {
        presenter.save();
        disableButtons(true);
    }

    public void onCancel(ActionEvent actionEvent) {
        // Reloading from stored state changes control values and fires their listeners, which
        // enable the buttons, so disabling must come afterwards.
        presenter.updateView();
        disableButtons(true);
    }

    /**
     * Save and Cancel are always enabled or disabled together.
     */
    private void disableButtons(boolean disable) {
        saveButton.setDisable(disable);
        cancelButton.setDisable(disable);
    }

    /**
     * valid is the fulfil-reservations state: false disables the reservation-note checkbox and
     * unchecks it if it was checked, so an unavailable option is not saved as on. For example,
     * with fulfil false and note true, the note becomes disabled and false, and its own listener
     * then enables the buttons.
     */
    private void validateReservationReceiptPrintConfiguration(boolean valid) {
        reservationNoteReceipt.getControl().setDisable(!valid);
        if (reservationNoteReceipt.getControl().disableProperty().getValue()
                && reservationNoteReceipt.getControl().selectedProperty().getValue()) {
            reservationNoteReceipt.getControl().selectedProperty().setValue(Boolean.FALSE);
        }
    }

    @Override
    public Locale getSSCLocale() {
        // A plain value read once on save, unlike the property methods used for loading.
        return languageComboBox.getSelectedItem();
    }

    @Override
    public ObjectProperty<Locale> languageComboBox() {
        return languageComboBox.selectedItemProperty();
    }
}
