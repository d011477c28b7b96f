/*
 * Drives the SSC settings form. On initialize it lets the presenter fill every control from stored
 * state, then attaches change listeners that enable Save and Cancel on any edit, and finally
 * disables both buttons so the form opens with no pending edits. The View accessors hand out the
 * inner controls' own properties, so the presenter reads and writes the UI directly. Save asks the
 * presenter to persist and Cancel asks it to reload, and both then disable the buttons again.
 * Turning off reservation fulfilment also disables and clears the reservation note receipt option.
 */
package com.lorrovik.dl.client.administrationclient.clientconfiguration.sscsettings;

import com.lorrovik.dl.administrationclient.enumerationstringconverter.EnumTypeStringConverter;
import com.lorrovik.dl.client.administrationclient.SscAuthType;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlCheckBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlCiceroComboBox;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.Arrays;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.util.StringConverter;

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

    @FXML
    private LabelControlCheckBox reservationNoteReceipt;

    @FXML
    private LabelControlCheckBox allowCheckinWithPaidCompensation;

    @FXML
    private LabelControlCiceroComboBox<Locale> languageComboBox;

    @Inject
    private SscConfigurationPresenter presenter;

    @Inject
    private MessageService messageService;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Runs before any listener is attached, so loading the stored values here neither enables
        // the buttons nor triggers the reservation receipt check; that check is therefore run by
        // hand below.
        presenter.initialize(this);

        // Besides enabling the buttons, a fulfilment change must re-evaluate whether the
        // reservation note receipt option may be chosen.
        fulfillReservationsInSSCControl.selectedProperty().addListener((ChangeListener<? super Boolean>) (observable, oldValue, newValue) -> {
            validateReservationReceiptPrintConfiguration(newValue);
            disableButtons(false);
        });
        // Every remaining setting change only enables Save and Cancel; none of these listeners
        // compare the new value with the stored one, so ticking and unticking again still leaves
        // the buttons enabled.
        playSoundMaterialCheckinCheckoutSuccessful.selectedProperty().addListener((ChangeListener<? super Boolean>) (observable, oldValue, newValue) -> disableButtons(false));
        playSoundMaterialCheckinCheckoutUnsuccessful.selectedProperty().addListener((ChangeListener<? super Boolean>) (observable, oldValue, newValue) -> disableButtons(false));
        playSoundMaterialReserved.selectedProperty().addListener((ChangeListener<? super Boolean>) (observable, oldValue, newValue) -> disableButtons(false));
        playSoundNavigationBarcodeScan.selectedProperty().addListener((ChangeListener<? super Boolean>) (observable, oldValue, newValue) -> disableButtons(false));
        playSoundLoanerAuthenticationSuccessful.selectedProperty().addListener((ChangeListener<? super Boolean>) (observable, oldValue, newValue) -> disableButtons(false));
        playSoundLoanerAuthenticationFailed.selectedProperty().addListener((ChangeListener<? super Boolean>) (observable, oldValue, newValue) -> disableButtons(false));
        checkinReceipt.selectedProperty().addListener((ChangeListener<? super Boolean>) (observable, oldValue, newValue) -> disableButtons(false));
        checkoutReceipt.selectedProperty().addListener((ChangeListener<? super Boolean>) (observable, oldValue, newValue) -> disableButtons(false));
        reservationNoteReceipt.selectedProperty().addListener((ChangeListener<? super Boolean>) (observable, oldValue, newValue) -> disableButtons(false));
        allowCheckinWithPaidCompensation.selectedProperty().addListener((ChangeListener<? super Boolean>) (observable, oldValue, newValue) -> disableButtons(false));
        sscAuthTypeComboBox.valueProperty().addListener((ChangeListener<? super SscAuthType>) (observable, oldValue, newValue) -> disableButtons(false));

        sscAuthTypeComboBox.setItems(FXCollections.observableArrayList(SscAuthType.values()));
        sscAuthTypeComboBox.setConverter(new EnumTypeStringConverter<>(SscAuthType.class,
                "administration.clientconfiguration.sscsettings.authType."));

        // Update state of reservation note receipt option and reset disabled option if selected
        validateReservationReceiptPrintConfiguration(fulfillReservationsInSSCControl.getControl().selectedProperty().getValue());
        // Disabled last so that any listener fired by the steps above leaves no pending-edit
        // state; the form starts with both buttons off.
        disableButtons(true);

        // The language listener is added in here, after the presenter already set the stored
        // locale, so that initial value does not count as an edit.
        initializeLanguageSelection();
    }

    /**
     * Initialize language selection combobox
     */
    private void initializeLanguageSelection() {
        // Shows each locale by its language code alone, so nb-NO looks up the key ending in
        // language.nb and the region never affects the label.
        languageComboBox.setConverter(new StringConverter<Locale>() {
            @Override
            public String toString(Locale locale) {
                return Translations.translate("administration.clientconfiguration.sscsettings.language." + locale.getLanguage());
            }

            @Override
            public Locale fromString(String s) {
                return null;
            }
        });
        languageComboBox.setItems(initializeSupportedLanguages());
        languageComboBox.valueProperty().addListener((ChangeListener<? super Locale>) (observable, oldValue, newValue) -> disableButtons(false));
    }

    /**
     * Initialize an observable list with supported SSC languages
     * @return observable list with supported SSC languages
     */
    private ObservableList<Locale> initializeSupportedLanguages() {
        // Items follow the enum's declaration order, so Danish is listed first and German last.
        return FXCollections.observableArrayList(Arrays.stream(SSCSupportedLanguages.values())
                .map(SSCSupportedLanguages::getLocale)
                .collect(Collectors.toList()));
    }

    @Override
    public void showSaveSucceededMessage() {
        messageService.showInformalNotification(Translations.translate("administration.clientconfiguration.notification.savesuccessful"));
    }

    @Override
    public BooleanProperty fulfillReservationsInSSC() {
        // Returns the inner check box's own property, so values the presenter sets appear at once
        // and a presenter read sees the current tick state.
        return fulfillReservationsInSSCControl.getControl().selectedProperty();
    }

    @Override
    public ObjectProperty<SscAuthType> sscAuthTypeComboBox() {
        // Backed by the combo box's selected item, which the presenter both fills on load and
        // reads on save.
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
     * Buttons are disabled after persisting because the form now matches the stored state; if save
     * throws, they stay enabled.
     */
    public void onSave(ActionEvent actionEvent) {
        presenter.save();
        disableButtons(true);
    }

    public void onCancel(ActionEvent actionEvent) {
        // Reloading stored values discards edits but can fire the change listeners and re-enable
        // the buttons, so disabling has to come after the reload.
        presenter.updateView();
        disableButtons(true);
    }

    /**
     * Despite the parameter name, true disables both buttons and false enables them.
     */
    private void disableButtons(boolean enabled) {
        saveButton.setDisable(enabled);
        cancelButton.setDisable(enabled);
    }

    /**
     * Passing true makes the reservation note receipt choosable; passing false disables it and, if
     * it was ticked, unticks it, so a disabled option is never saved as on. Example: fulfilment
     * unticked while the note receipt is ticked gives a disabled, unticked option.
     */
    private void validateReservationReceiptPrintConfiguration(boolean enabled) {
        reservationNoteReceipt.getControl().setDisable(!enabled);
        if (reservationNoteReceipt.getControl().disableProperty().getValue() &&
                reservationNoteReceipt.getControl().selectedProperty().getValue()) {
            reservationNoteReceipt.getControl().selectedProperty().setValue(false);
        }
    }

    @Override
    public Locale getSSCLocale() {
        // Read directly from the selection rather than through the property; save uses this to
        // persist the locale.
        return languageComboBox.getSelectedItem();
    }

    @Override
    public ObjectProperty<Locale> languageComboBox() {
        // Property the presenter writes the stored locale into on load.
        return languageComboBox.selectedItemProperty();
    }
}
