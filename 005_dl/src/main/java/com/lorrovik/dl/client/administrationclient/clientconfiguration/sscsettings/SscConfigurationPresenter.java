/*
 * Moves SSC settings between the persistent client state and a View: initialize stores the view
 * and fills it at once, updateView copies every stored value into the view's properties, and save
 * copies them all back and then reports success. The view must be set through initialize before
 * updateView or save run. The only cross-field rule here is that the reservation note receipt
 * loads as off whenever reservation fulfilment is off.
 */
package com.lorrovik.dl.client.administrationclient.clientconfiguration.sscsettings;

import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.SscAuthType;
import com.lorrovik.dl.client.mvp.Presenter;

import jakarta.inject.Inject;

import java.util.Locale;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;

public class SscConfigurationPresenter implements Presenter<SscConfigurationPresenter.View> {

    @Inject
    private PersistentClientState persistentClientState;

    /**
     * Null until initialize; updateView and save both dereference it.
     */
    private SscConfigurationPresenter.View view;

    @Override
    public void initialize(SscConfigurationPresenter.View view) {
        // Stored before updateView because updateView reads and writes through it.
        this.view = view;
        updateView();
    }

    public void updateView() {
        // Set first because the reservation note line below reads this value back from the view.
        view.fulfillReservationsInSSC().setValue(persistentClientState.isFulfillReservationsEnabledInSSC());

        SscAuthType sscAuthType = persistentClientState.getSscAuthType();
        view.sscAuthTypeComboBox().setValue(sscAuthType);
        view.checkinReceiptEnabled().setValue(persistentClientState.isSSCCheckinReceiptPrintingEnabled());
        view.checkoutReceiptEnabled().setValue(persistentClientState.isSSCCheckoutReceiptPrintingEnabled());
        // Only takes the stored note-receipt flag when fulfilment is on; for example, stored
        // fulfilment false with note receipt true loads as false.
        view.reservationNoteReceiptEnabled().setValue(view.fulfillReservationsInSSC().getValue() ?
                persistentClientState.isSSCReservationNoteReceiptPrintingEnabled() :
                false);
        view.allowCheckinWithPaidCompensationEnabled().setValue(persistentClientState.getSscAllowCheckinWithPaidCompensation());

        view.playSoundMaterialCheckinCheckoutSuccessful().setValue(persistentClientState.isPlaySoundMaterialCheckinCheckoutSuccessful());
        view.playSoundMaterialCheckinCheckoutUnsuccessful().setValue(persistentClientState.isPlaySoundMaterialCheckinCheckoutUnsuccessful());
        view.playSoundMaterialReserved().setValue(persistentClientState.isPlaySoundMaterialReserved());
        view.playSoundNavigationBarcodeScanned().setValue(persistentClientState.isPlaySoundNavigationBarcodeScanned());
        view.playSoundLoanerAuthenticationSuccessful().setValue(persistentClientState.isPlaySoundLoanerAuthenticationSuccessful());
        view.playSoundLoanerAuthenticationFailed().setValue(persistentClientState.isPlaySoundLoanerAuthenticationFailed());
        // The locale comes from the OrDefault getter, while save writes whatever getSSCLocale
        // returns.
        view.languageComboBox().setValue(persistentClientState.getSSCLocaleOrDefault());
    }

    public void save() {
        // Writes every field in the same order updateView loads them, reading the current property
        // values, so whatever the user has edited in the view is what gets stored.
        persistentClientState.setFulfillReservationsEnabledInSSC(view.fulfillReservationsInSSC().getValue());
        persistentClientState.setSscAuthType(view.sscAuthTypeComboBox().getValue());
        persistentClientState.setSSCCheckinReceiptPrintingEnabled(view.checkinReceiptEnabled().getValue());
        persistentClientState.setSSCCheckoutReceiptPrintingEnabled(view.checkoutReceiptEnabled().getValue());
        persistentClientState.setSSCReservationNoteReceiptPrintingEnabled(view.reservationNoteReceiptEnabled().getValue());
        persistentClientState.setSscAllowCheckinWithPaidCompensation(view.allowCheckinWithPaidCompensationEnabled().getValue());

        persistentClientState.setPlaySoundMaterialCheckinCheckoutSuccessful(view.playSoundMaterialCheckinCheckoutSuccessful().getValue());
        persistentClientState.setPlaySoundMaterialCheckinCheckoutUnsuccessful(view.playSoundMaterialCheckinCheckoutUnsuccessful().getValue());
        persistentClientState.setPlaySoundMaterialReserved(view.playSoundMaterialReserved().getValue());
        persistentClientState.setPlaySoundNavigationBarcodeScanned(view.playSoundNavigationBarcodeScanned().getValue());
        persistentClientState.setPlaySoundLoanerAuthenticationSuccessful(view.playSoundLoanerAuthenticationSuccessful().getValue());
        persistentClientState.setPlaySoundLoanerAuthenticationFailed(view.playSoundLoanerAuthenticationFailed().getValue());
        persistentClientState.setSSCLocale(view.getSSCLocale());
        // Shown only after all setters return; an exception from any of them skips the message.
        view.showSaveSucceededMessage();
    }


    /**
     * Contract the controller fulfils: each accessor returns a live property that the presenter
     * both writes on load and reads on save.
     */
    public interface View {

        void showSaveSucceededMessage();

        BooleanProperty fulfillReservationsInSSC();

        ObjectProperty<SscAuthType> sscAuthTypeComboBox();

        BooleanProperty playSoundMaterialCheckinCheckoutSuccessful();

        BooleanProperty playSoundMaterialCheckinCheckoutUnsuccessful();

        BooleanProperty playSoundMaterialReserved();

        BooleanProperty playSoundNavigationBarcodeScanned();

        BooleanProperty playSoundLoanerAuthenticationSuccessful();

        BooleanProperty playSoundLoanerAuthenticationFailed();

        BooleanProperty checkinReceiptEnabled();

        BooleanProperty checkoutReceiptEnabled();

        BooleanProperty reservationNoteReceiptEnabled();

        BooleanProperty allowCheckinWithPaidCompensationEnabled();

        Locale getSSCLocale();

        ObjectProperty<Locale> languageComboBox();
    }
}
