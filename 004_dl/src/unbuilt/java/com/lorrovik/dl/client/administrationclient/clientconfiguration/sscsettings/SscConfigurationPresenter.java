/*
 * Moves SSC settings between PersistentClientState and a View that exposes each form control as a
 * property. initialize stores the view and loads the stored values into it. updateView can be
 * called again to discard edits, and save writes every view value back and then asks the view to
 * report success. initialize must run before updateView or save, because both use the view field.
 */
package com.lorrovik.dl.client.administrationclient.clientconfiguration.sscsettings;

import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.SscAuthType;
import com.lorrovik.dl.client.mvp.Presenter;

import java.util.Locale;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;

import javax.inject.Inject;

public class SscConfigurationPresenter implements Presenter<SscConfigurationPresenter.View> {

    /**
     * Implemented by the form controller; each property method returns a live control property, so
     * setValue changes the form and getValue reads the user's choice.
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

    @Inject
    private PersistentClientState persistentClientState;

    /**
     * Null until initialize is called.
     */
    private View view;

    @Override
    public void initialize(View view) {
        this.view = view;
        updateView();
    }

    /**
     * Overwrites every control with its stored value; the controller calls this both at start-up
     * and on cancel.
     */
    public void updateView() {
        view.fulfillReservationsInSSC().setValue(persistentClientState.isFulfillReservationsEnabledInSSC());
        SscAuthType sscAuthType = persistentClientState.getSscAuthType();
        view.sscAuthTypeComboBox().setValue(sscAuthType);

        view.checkinReceiptEnabled().setValue(persistentClientState.isSSCCheckinReceiptPrintingEnabled());
        view.checkoutReceiptEnabled().setValue(persistentClientState.isSSCCheckoutReceiptPrintingEnabled());
        // Reads the fulfil flag back from the view set just above, so it must follow that line.
        // The stored reservation-note value is shown only when fulfilment is on; for example,
        // stored fulfil false and stored note true give an unchecked box.
        view.reservationNoteReceiptEnabled()
                .setValue(view.fulfillReservationsInSSC().getValue() ?
                        persistentClientState.isSSCReservationNoteReceiptPrintingEnabled() :
                        false);
        view.allowCheckinWithPaidCompensationEnabled().setValue(persistentClientState.getSscAllowCheckinWithPaidCompensation());
        // Sounds
        view.playSoundMaterialCheckinCheckoutSuccessful().setValue(persistentClientState.isPlaySoundMaterialCheckinCheckoutSuccessful());
        view.playSoundMaterialCheckinCheckoutUnsuccessful()
                .setValue(persistentClientState.isPlaySoundMaterialCheckinCheckoutUnsuccessful());
        view.playSoundMaterialReserved().setValue(persistentClientState.isPlaySoundMaterialReserved());
        view.playSoundNavigationBarcodeScanned().setValue(persistentClientState.isPlaySoundNavigationBarcodeScanned());
        view.playSoundLoanerAuthenticationSuccessful()
                .setValue(persistentClientState.isPlaySoundLoanerAuthenticationSuccessful());
        view.playSoundLoanerAuthenticationFailed().setValue(persistentClientState.isPlaySoundLoanerAuthenticationFailed());
        // Language
        view.languageComboBox().setValue(persistentClientState.getSSCLocaleOrDefault());
    }

    /**
     * Writes every view value to persistent state, including the reservation-note flag exactly as
     * shown, which the controller keeps false while fulfilment is off.
     */
    public void save() {
        persistentClientState.setFulfillReservationsEnabledInSSC(view.fulfillReservationsInSSC().getValue());
        persistentClientState.setSscAuthType(view.sscAuthTypeComboBox().getValue());

        persistentClientState.setSSCCheckinReceiptPrintingEnabled(view.checkinReceiptEnabled().getValue());
        persistentClientState.setSSCCheckoutReceiptPrintingEnabled(view.checkoutReceiptEnabled().getValue());
        persistentClientState.setSSCReservationNoteReceiptPrintingEnabled(view.reservationNoteReceiptEnabled().getValue());
        persistentClientState.setSscAllowCheckinWithPaidCompensation(view.allowCheckinWithPaidCompensationEnabled().getValue());

        persistentClientState.setPlaySoundMaterialCheckinCheckoutSuccessful(view.playSoundMaterialCheckinCheckoutSuccessful()
                .getValue());
        persistentClientState.setPlaySoundMaterialCheckinCheckoutUnsuccessful(view.playSoundMaterialCheckinCheckoutUnsuccessful()
                .getValue());
        persistentClientState.setPlaySoundMaterialReserved(view.playSoundMaterialReserved().getValue());
        persistentClientState.setPlaySoundNavigationBarcodeScanned(view.playSoundNavigationBarcodeScanned().getValue());
        persistentClientState.setPlaySoundLoanerAuthenticationSuccessful(view.playSoundLoanerAuthenticationSuccessful().getValue());
        persistentClientState.setPlaySoundLoanerAuthenticationFailed(view.playSoundLoanerAuthenticationFailed().getValue());

        // The language is loaded through getSSCLocaleOrDefault but saved exactly as the view
        // reports it.
        persistentClientState.setSSCLocale(view.getSSCLocale());
        // Shown only after all setters have returned.
        view.showSaveSucceededMessage();
    }
}
