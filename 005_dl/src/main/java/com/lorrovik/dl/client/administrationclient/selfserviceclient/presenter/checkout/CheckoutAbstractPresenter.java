/*
 * Runs the self-service checkout screen and routes each scanned barcode either to a navigation
 * action or to the material handling that subclasses supply. initialize stores the view and then
 * sets up the screen: an unauthenticated loaner is sent to login with checkout as the return
 * target, and only an authenticated one gets the barcode and home handlers. SelfServiceClientState
 * is shared with the rest of the client and records the current location and navigation targets.
 * Before the screen is left for home or check-in, printAndClearOperations runs so buffered
 * operations are printed and discarded first.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter.checkout;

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

/**
 * Handles checkout operations.
 */
public abstract class CheckoutAbstractPresenter implements CheckoutActions {

  @Inject
  protected PersistentClientState persistentClientState;
  @Inject
  private SelfServiceClientState sscState;
  @Inject
  private LoginManager loginManager;
  @Inject
  private SoundServiceTask soundServiceTask;
  @Inject
  protected User user;


  protected OperationCommonView view;
  private String agencyName;
  private String branchName;

  @Override
  public void initialize(OperationCommonView view) {
    this.view = view;
    // Needs view to be set first, because every step of the setup writes to it.
    initializeCheckoutView();
  }

  private void initializeCheckoutView() {
    view.setTopRightLabel(Translations.translate("self.service.client.checkout.title"));
    sscState.setCurrentLocation(SelfServiceClientLocation.CHECKOUT);
    // The barcode and home handlers are registered only in this branch, so an unauthenticated
    // screen reacts to no scan before the login redirect.
    if (sscState.getIsAuthenticated()) {
      sscState.setLoanerIconTargetLocation(SelfServiceClientLocation.STATUS);
      view.setOnBarcodeEntered(this::handleBarcodeScanned);
      view.setOnHomeAction((event) -> {
        printAndClearOperations();
        navigateHome(NavigationType.BUTTON_PRESSED);
      });
    } else {
      authenticateLoaner(NavigationType.REDIRECT);
    }
  }


  @Override
  public StringProperty barcodeProperty() {
    return view.materialBarcodeProperty();
  }

  @Override
  public Void handleBarcodeScanned(String barcode) {
    // Evaluation continues into the checks below after this branch.
    if (barcode.equals(BarcodeActions.HOME.getBarcode())) {
      printAndClearOperations();
      navigateHome(NavigationType.BARCODE_SCANNED);
      playNavigationSound();
    }
    // In offline login only check-in (with no access-right check) and material barcodes are
    // handled, so status and print scans are ignored here.
    if (loginManager.isOfflineLoggedIn()) {
      if (barcode.equals(BarcodeActions.CHECKIN.getBarcode())) {
        printAndClearOperations();
        // Navigation and the sound run in the callback passed to logoutKeycloak rather than
        // straight after the call.
        view.logoutKeycloak(() -> {
          navigateToCheckin(NavigationType.BARCODE_SCANNED);
          playNavigationSound();
        });
      } else if (!BarcodeActions.isBarcodeAction(barcode)) {
        barcodeProperty().set(barcode);
        handleMaterialScanned(barcode);
      }
    } else if (barcode.equals(BarcodeActions.CHECKIN.getBarcode())
        && user.hasAccessRight(FBSAccessRights.F12_CHECKIN.name())) {
      printAndClearOperations();
      view.logoutKeycloak(() -> {
        navigateToCheckin(NavigationType.BARCODE_SCANNED);
        playNavigationSound();
      });
    } else if (barcode.equals(BarcodeActions.STATUS.getBarcode())
        && user.hasAccessRight(FBSAccessRights.F12_STATUS.name())) {
      navigateToStatus(NavigationType.BARCODE_SCANNED);
      playNavigationSound();
    } else if (barcode.equals(BarcodeActions.PRINT.getBarcode())) {
      printLoanerStatusDetails();
    } else if (!BarcodeActions.isBarcodeAction(barcode)) {
      barcodeProperty().set(barcode);
      handleMaterialScanned(barcode);
    }

    // The Void return type lets this method serve as the barcode handler method reference
    // registered in initializeCheckoutView; there is nothing to return.
    return null;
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
    return this.branchName;
  }

  @Override
  public void setBranchName(String branchName) {
    this.branchName = branchName;
  }

  protected User getUser() {
    return user;
  }

  protected abstract void handleMaterialScanned(String barcode);

  private void navigateHome(NavigationType navigationType) {
    // Home and check-in reset the shared state, unlike navigateToStatus, which keeps it and
    // records where to come back to.
    sscState.resetState();
    view.fireEvent(new SelfServiceNavigationEvent(SelfServiceNavigationEvent.NAVIGATE_HOME, navigationType));
  }

  private void navigateToCheckin(NavigationType navigationType) {
    sscState.resetState();
    view.fireEvent(new SelfServiceNavigationEvent(SelfServiceNavigationEvent.NAVIGATE_TO_CHECKIN, navigationType));
  }

  protected void navigateToStatus(NavigationType navigationType) {
    // Stores the screen being left as the loaner icon target, so the status screen can lead back
    // here.
    sscState.setLoanerIconTargetLocation(sscState.getCurrentLocation());
    view.fireEvent(new SelfServiceNavigationEvent(SelfServiceNavigationEvent.NAVIGATE_TO_STATUS, navigationType));
  }

  private void authenticateLoaner(NavigationType navigationType) {
    // Login returns to checkout after success because of this target.
    sscState.setTargetLocationAfterLogin(SelfServiceClientLocation.CHECKOUT);
    view.fireEvent(new SelfServiceNavigationEvent(SelfServiceNavigationEvent.NAVIGATE_TO_LOGIN, navigationType));
  }

  protected abstract void printLoanerStatusDetails();

  /**
   * True only when receipt printing is enabled and a printer name is set; a null or empty printer
   * name gives false.
   */
  protected boolean isCheckoutReceiptPrintingPossible() {
    return persistentClientState.isSSCCheckoutReceiptPrintingEnabled()
        && StringUtils.isNotEmpty(persistentClientState.getReceiptPrinter()) ;
  }

  private void playNavigationSound() {
    soundServiceTask.runWith(SoundConfig.SOUND_NAVIGATION_BARCODE_SCANNED);
  }

}
