/*
 * Shared login-page presenter for the self-service client: initialize marks the current location
 * as HOME, shows the login prompt and binds the home button. handleBarcodeScanned turns scanned
 * codes into navigation events fired through the view, gated by login mode and access rights. It
 * hides the login view before leaving for checkin, checkout, status or print. Barcodes that are
 * not actions are stored in the barcode property and, in the SCAN_LOANER or ENTER_PIN state with
 * the login view hidden, handed to the subclass's handleLoanerScanned. Subclasses must set
 * loginViewState before such a barcode arrives.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter.login;

import com.lorrovik.dl.authorization.FBSAccessRights;
import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.SoundConfig;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.controller.operationCommon.OperationCommonView;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.enumeration.BarcodeActions;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.enumeration.LoginViewState;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.enumeration.NavigationType;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.enumeration.SelfServiceClientLocation;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.event.SelfServiceNavigationEvent;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.navigation.SelfServiceClientState;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.task.SoundServiceTask;
import com.lorrovik.dl.client.loginmanager.LoginManager;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public abstract class SSCLoginAbstractPresenter
    implements
      SSCLoginActions
{

  protected OperationCommonView view;

  /**
   * Set by subclasses; handleNonBarcodeActionScanned switches on it, and a null value would make
   * that switch throw NullPointerException.
   */
  protected LoginViewState loginViewState;

  private String agencyName;

  private String branchName;

  @Inject
  protected PersistentClientState persistentClientState;

  @Inject
  protected SelfServiceClientState sscState;

  @Inject
  protected SoundServiceTask soundServiceTask;

  @Inject
  protected User user;

  @Inject
  protected LoginManager loginManager;

  /**
   * Holds the last non-action barcode scanned and starts as an empty string.
   */
  private StringProperty barcodeProperty = new SimpleStringProperty("");

  @Override
  public void initialize(OperationCommonView view)
  {
    this.view = view;
    sscState.setCurrentLocation(SelfServiceClientLocation.HOME);

    view.updateLoanerInfo(Translations.translate("self.service.client.ssclogin.login"));

    // The home button goes through navigateHome, which resets the shared state before navigating.
    view.setOnHomeAction(event -> navigateHome(NavigationType.BUTTON_PRESSED));
  }

  @Override
  public Void handleBarcodeScanned(String barcode)
  {
    // There is no return after the HOME case, so a HOME barcode still runs through the chain
    // below; it reaches handleNonBarcodeActionScanned only if isBarcodeAction does not recognise
    // it.
    if (barcode.equals(BarcodeActions.HOME.getBarcode()))
    {
      handleHomeBarcodeScanned();
    }

    // Offline login skips the access-right checks and has no STATUS or PRINT branch, only CHECKIN,
    // CHECKOUT and non-action barcodes.
    if (loginManager.isOfflineLoggedIn())
      handleOfflineActions(barcode);
    else if (barcode.equals(BarcodeActions.CHECKIN.getBarcode())
             && user.hasAccessRight(FBSAccessRights.F12_CHECKIN.name()))
    {
      handleCheckinBarcodeScanned();
    }
    else if (barcode.equals(BarcodeActions.CHECKOUT.getBarcode())
             && user.hasAccessRight(FBSAccessRights.F12_CHECKOUT.name()))
    {
      handleCheckoutBarcodeScanned();
    }
    else if (barcode.equals(BarcodeActions.STATUS.getBarcode())
             && user.hasAccessRight(FBSAccessRights.F12_STATUS.name()))
    {
      handleStatusBarcodeScanned();
    }
    else if (barcode.equals(BarcodeActions.PRINT.getBarcode()))
    {
      printLoanerStatus(NavigationType.BARCODE_SCANNED);
    }
    else if (!BarcodeActions.isBarcodeAction(barcode))
    {
      handleNonBarcodeActionScanned(barcode);
    }
    // Null is the only value of the Void return type.
    return null;
  }

  private void handleOfflineActions(String barcode)
  {
    if (barcode.equals(BarcodeActions.CHECKIN.getBarcode()))
    {
      handleCheckinBarcodeScanned();
    }
    else if (barcode.equals(BarcodeActions.CHECKOUT.getBarcode()))
    {
      handleCheckoutBarcodeScanned();
    }
    else if (!BarcodeActions.isBarcodeAction(barcode))
    {
      handleNonBarcodeActionScanned(barcode);
    }
  }

  @Override
  public void printLoanerStatus(NavigationType navigationType)
  {
    // The login view is hidden and HOME is stored as the after-login target before the login
    // navigation fires, so both are in place when the event is handled.
    view.setLoginViewVisible(false);
    sscState.setTargetLocationAfterLogin(SelfServiceClientLocation.HOME);
    navigateToLogin(navigationType);
  }

  private void handleHomeBarcodeScanned()
  {
    navigateHome(NavigationType.BARCODE_SCANNED);
    playNavigationSound();
  }

  private void handleStatusBarcodeScanned()
  {
    view.setLoginViewVisible(false);
    navigateToStatus(NavigationType.BARCODE_SCANNED);
    playNavigationSound();
  }

  private void handleNonBarcodeActionScanned(String barcode)
  {
    // The property is updated before the state check, so it changes even when the barcode is not
    // forwarded.
    barcodeProperty().set(barcode);
    // Only SCAN_LOANER and ENTER_PIN forward the barcode, and only while the login view is hidden;
    // every other state drops it.
    switch (loginViewState)
    {
      case SCAN_LOANER:
      case ENTER_PIN:
        if (!view.isLoginViewVisible())
        {
          handleLoanerScanned(barcode);
        }
        break;
      default:
        break;
    }
  }

  private void handleCheckoutBarcodeScanned()
  {
    // Hides the login view before leaving, as the checkin and status handlers also do.
    view.setLoginViewVisible(false);
    navigateToCheckout(NavigationType.BARCODE_SCANNED);
    playNavigationSound();
  }

  private void handleCheckinBarcodeScanned()
  {
    view.setLoginViewVisible(false);
    navigateToCheckin(NavigationType.BARCODE_SCANNED);
    playNavigationSound();
  }

  @Override
  public String getAgencyName()
  {
    return agencyName;
  }

  @Override
  public void setAgencyName(String agencyName)
  {
    this.agencyName = agencyName;
  }

  @Override
  public String getBranchName()
  {
    return branchName;
  }

  @Override
  public void setBranchName(String branchName)
  {
    this.branchName = branchName;
  }

  @Override
  public void handleCleanUp()
  {
    // Cleanup clears the shared self-service state; navigateHome does the same before firing its
    // event.
    sscState.resetState();
  }

  @Override
  public StringProperty barcodeProperty()
  {
    return barcodeProperty;
  }

  public User getUser()
  {
    return user;
  }

  private void navigateHome(NavigationType navigationType)
  {
    sscState.resetState();
    view.fireEvent(new SelfServiceNavigationEvent(SelfServiceNavigationEvent.NAVIGATE_HOME, navigationType));
  }

  private void navigateToStatus(NavigationType navigationType)
  {
    view.fireEvent(new SelfServiceNavigationEvent(SelfServiceNavigationEvent.NAVIGATE_TO_STATUS, navigationType));
  }

  private void navigateToCheckin(NavigationType navigationType)
  {
    view.fireEvent(new SelfServiceNavigationEvent(SelfServiceNavigationEvent.NAVIGATE_TO_CHECKIN, navigationType));
  }

  private void navigateToCheckout(NavigationType navigationType)
  {
    view.fireEvent(new SelfServiceNavigationEvent(SelfServiceNavigationEvent.NAVIGATE_TO_CHECKOUT, navigationType));
  }

  private void navigateToLogin(NavigationType navigationType)
  {
    view.fireEvent(new SelfServiceNavigationEvent(SelfServiceNavigationEvent.NAVIGATE_TO_LOGIN, navigationType));
  }

  /**
   * Subclasses decide how a scanned loaner number is treated; the offline presenter, for example,
   * accepts it directly.
   */
  protected abstract void handleLoanerScanned(String barcode);

  public LoginViewState getLoginViewState()
  {
    return loginViewState;
  }

  private void playNavigationSound()
  {
    soundServiceTask.runWith(SoundConfig.SOUND_NAVIGATION_BARCODE_SCANNED);
  }

}
