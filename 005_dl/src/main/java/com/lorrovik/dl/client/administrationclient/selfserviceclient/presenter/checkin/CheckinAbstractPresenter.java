/*
 * Shared base for self-service check-in screens: initialize binds a view, marks the client
 * location as check-in and routes each barcode from the view to handleBarcodeScanned. Action
 * barcodes lead to home, checkout or status, and each navigation first calls the subclass's
 * printAndClearOperations. A scanned navigation also plays a sound. Any other barcode is copied
 * into the view's material field and handed to the subclass's handleScannedMaterial. Subclasses
 * also use the two receipt checks, which read the persistent client settings.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter.checkin;

import com.lorrovik.dl.authorization.FBSAccessRights;
import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.SoundConfig;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.controller.operationCommon.OperationCommonView;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.enumeration.BarcodeActions;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.enumeration.NavigationType;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.enumeration.SelfServiceClientLocation;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.event.SelfServiceNavigationEvent;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.navigation.SelfServiceClientState;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.task.SoundServiceTask;
import com.lorrovik.dl.client.loginmanager.LoginManager;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

import javafx.beans.property.StringProperty;

import org.apache.commons.lang3.StringUtils;

public abstract class CheckinAbstractPresenter implements CheckinActions {

    @Inject
    protected PersistentClientState persistentClientState;
    @Inject
    protected SelfServiceClientState sscState;
    @Inject
    protected SoundServiceTask soundServiceTask;
    @Inject
    private LoginManager loginManager;
    @Inject
    protected User user;
    /**
     * Set by initialize; every method that uses the view must run after it.
     */
    protected OperationCommonView view;
    private String agencyName;
    private String branchName;

    @Override
    public void initialize(final OperationCommonView view) {
        this.view = view;
        initializeView();
    }

    private void initializeView() {
        view.setTopRightLabel(Translations.translate("self.service.client.checkin.button"));
        sscState.setCurrentLocation(SelfServiceClientLocation.CHECKIN);
        // Earlier loaner details are blanked only when no one is authenticated; an authenticated
        // loaner's info is left as it is.
        if (!sscState.getIsAuthenticated()) {
            view.updateLoanerInfo("");
        }
        view.showScanMaterialView();
        view.setOnBarcodeEntered(this::handleBarcodeScanned);
        // The home button prints and clears pending work before leaving, like the scanned home
        // barcode.
        view.setOnHomeAction(event -> {
            printAndClearOperations();
            navigateHome(NavigationType.BUTTON_PRESSED);
        });
    }

    @Override
    public StringProperty barcodeProperty() {
        return view.materialBarcodeProperty();
    }

    @Override
    public Void handleBarcodeScanned(final String barcode) {
        // A home barcode navigates but does not return here, so the checks below still run for it.
        if (barcode.equals(BarcodeActions.HOME.getBarcode())) {
            navigateHome(NavigationType.BARCODE_SCANNED);
            playNavigationSound();
        }
        // In an offline login no access rights are checked and a status barcode is not acted on;
        // checkout by scan is always allowed.
        if (loginManager.isOfflineLoggedIn()) {
            if (barcode.equals(BarcodeActions.CHECKOUT.getBarcode())) {
                navigateToCheckout(NavigationType.BARCODE_SCANNED);
                playNavigationSound();
            } else if (!BarcodeActions.isBarcodeAction(barcode)) {
                barcodeProperty().set(barcode);
                handleScannedMaterial(barcode);
            }
        } else if (barcode.equals(BarcodeActions.CHECKOUT.getBarcode())
                && user.hasAccessRight(FBSAccessRights.F12_CHECKOUT.name())) {
            navigateToCheckout(NavigationType.BARCODE_SCANNED);
            playNavigationSound();
        } else if (barcode.equals(BarcodeActions.STATUS.getBarcode())
                && user.hasAccessRight(FBSAccessRights.F12_STATUS.name())) {
            navigateToStatus(NavigationType.BARCODE_SCANNED);
            playNavigationSound();
        } else if (!BarcodeActions.isBarcodeAction(barcode)) {
            barcodeProperty().set(barcode);
            handleScannedMaterial(barcode);
        }
        // Always null; the Void return lets the method serve as the view's barcode callback.
        return null;
    }

    /**
     * Receives only barcodes that are not action barcodes, after they are shown in the material
     * field.
     */
    protected abstract void handleScannedMaterial(final String barcode);

    private void navigateToCheckout(final NavigationType navigationType) {
        // Pending operations are printed and cleared before the event moves away from this screen.
        printAndClearOperations();
        view.fireEvent(
                new SelfServiceNavigationEvent(SelfServiceNavigationEvent.NAVIGATE_TO_CHECKOUT, navigationType));
    }

    /**
     * Protected so a subclass can replace status navigation with its own behaviour.
     */
    protected void navigateToStatus(final NavigationType navigationType) {
        printAndClearOperations();
        view.fireEvent(
                new SelfServiceNavigationEvent(SelfServiceNavigationEvent.NAVIGATE_TO_STATUS, navigationType));
    }

    private void navigateHome(final NavigationType navigationType) {
        printAndClearOperations();
        view.fireEvent(new SelfServiceNavigationEvent(SelfServiceNavigationEvent.NAVIGATE_HOME, navigationType));
    }

    private void playNavigationSound() {
        soundServiceTask.runWith(SoundConfig.SOUND_NAVIGATION_BARCODE_SCANNED);
    }

    @Override
    public String getAgencyName() {
        return agencyName;
    }

    @Override
    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }

    @Override
    public String getBranchName() {
        return branchName;
    }

    @Override
    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public User getUser() {
        return user;
    }

    /**
     * True only when check-in receipts are enabled and a receipt printer name is set; a null or
     * empty name gives false.
     */
    protected boolean isCheckinReceiptPrintingPossible() {
        return persistentClientState.isSSCCheckinReceiptPrintingEnabled() &&
                StringUtils.isNotEmpty(persistentClientState.getReceiptPrinter());
    }

    /**
     * Same test as the check-in receipt, but gated by the reservation-note setting.
     */
    protected boolean isPickupNoteReceiptPrintingPossible() {
        return persistentClientState.isSSCReservationNoteReceiptPrintingEnabled() &&
                StringUtils.isNotEmpty(persistentClientState.getReceiptPrinter());
    }
}
