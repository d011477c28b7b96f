/*
 * Shared home-page presenter logic: initialize stores the view, resets the self-service state,
 * lets the subclass fill the page text and attaches the success handler of the loaner-verification
 * task. handleBarcodeScanned turns scanned barcodes into navigation events fired through the view,
 * gated by login mode and access rights, and plays a navigation sound on each page change.
 * Barcodes that match no action go to the barcodeScanned hook. A subclass may override that hook
 * to start verification, after which the success handler either navigates to checkout with
 * authentication or plays a failure sound.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter.homepage;

import com.lorrovik.dl.authorization.FBSAccessRights;
import com.lorrovik.dl.client.administrationclient.SoundConfig;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.enumeration.BarcodeActions;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.enumeration.NavigationType;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.enumeration.SelfServiceClientLocation;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.event.SelfServiceNavigationEvent;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.navigation.SelfServiceClientState;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.task.SoundServiceTask;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.task.VerifyLoanerBarcodeTask;
import com.lorrovik.dl.client.loginmanager.LoginManager;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

import javafx.beans.property.StringProperty;
import javafx.event.Event;
import javafx.scene.input.KeyEvent;

public abstract class AbstractHomePresenter
    implements HomeActions
{

  @Inject
  private SelfServiceClientState sscState;

  @Inject
  private SoundServiceTask soundServiceTask;

  @Inject
  protected VerifyLoanerBarcodeTask verifyLoanerBarcodeTask;

  @Inject
  private LoginManager loginManager;

  @Inject
  private User user;

  protected View view;

  /**
   * All navigation in this class goes out as events fired through this view.
   */
  public interface View
  {
    StringProperty getOptionalHomePageText();

    void fireEvent(Event event);
  }

  private String agencyName;

  private String branchName;

  @Override
  public void initialize(View view)
  {
    // The view is assigned first because setHomePageText and the verification success handler both
    // use it.
    this.view = view;
    sscState.resetState();
    setHomePageText();
    initializeVerifyLoanerBarcodeTask();
  }

  protected abstract void setHomePageText();

  private void initializeVerifyLoanerBarcodeTask()
  {
    // Runs when verification finishes; a null result counts as no loaner, because
    // Boolean.TRUE.equals(null) is false, so the failure sound plays.
    verifyLoanerBarcodeTask.onSucceeded(loanerExists -> {
      if (Boolean.TRUE.equals(loanerExists))
      {
        // The barcode passed on is read back from the task, so it is the one the task was run
        // with.
        view.fireEvent(
           new SelfServiceNavigationEvent(SelfServiceNavigationEvent.NAVIGATE_TO_CHECKOUT_AND_AUTHENTICATE,
                                          NavigationType.BARCODE_SCANNED,
                                          verifyLoanerBarcodeTask.getBarcode()));
      }
      else
      {
        soundServiceTask.runWith(SoundConfig.SOUND_LOANER_AUTHENTICATION_FAILED);
      }
    });
  }

  @Override
  public Void handleBarcodeScanned(String barcode)
  {
    // In offline login only the CHECKIN and CHECKOUT barcodes are acted on, with no access-right
    // check; every other barcode is ignored and never reaches barcodeScanned.
    if (loginManager.isOfflineLoggedIn())
    {
      if (barcode.equals(BarcodeActions.CHECKIN.getBarcode()))
      {
        navigateToCheckin(NavigationType.BARCODE_SCANNED);
        playNavigationSound();
      }
      else if (barcode.equals(BarcodeActions.CHECKOUT.getBarcode()))
      {
        navigateToCheckout(NavigationType.BARCODE_SCANNED);
        playNavigationSound();
      }
    }
    else if (barcode.equals(BarcodeActions.CHECKIN.getBarcode())
             && user.hasAccessRight(FBSAccessRights.F12_CHECKIN.name()))
    {
      navigateToCheckin(NavigationType.BARCODE_SCANNED);
      playNavigationSound();
    }
    else if (barcode.equals(BarcodeActions.CHECKOUT.getBarcode())
             && user.hasAccessRight(FBSAccessRights.F12_CHECKOUT.name()))
    {
      navigateToCheckout(NavigationType.BARCODE_SCANNED);
      playNavigationSound();
    }
    else if (barcode.equals(BarcodeActions.STATUS.getBarcode())
             && user.hasAccessRight(FBSAccessRights.F12_STATUS.name()))
    {
      navigateToStatus(NavigationType.BARCODE_SCANNED);
      playNavigationSound();
    }
    else if (barcode.equals(BarcodeActions.PRINT.getBarcode()))
    {
      // PRINT needs no access right and, unlike the page changes above, plays no navigation sound.
      printLoanerStatus(NavigationType.BARCODE_SCANNED);
    }
    else if (!barcode.equals(BarcodeActions.HOME.getBarcode()))
    {
      // Everything except HOME that failed the tests above lands here, including an action barcode
      // whose access right the user lacks: a CHECKIN scan without F12_CHECKIN fails its test and,
      // unless it also equals PRINT or HOME, arrives at this hook.
      barcodeScanned(barcode);
    }
    // Null is the only value of the Void return type the interface requires.
    return null;
  }

  /**
   * Hook for barcodes that match no home action; it is empty here, so a subclass that does not
   * override it drops them.
   */
  public void barcodeScanned(String barcode)
  {
    // To be overridden by subclasses if needed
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

  public User getUser()
  {
    return user;
  }

  // @formatter:off
  @Override public void handleKeyTyped(KeyEvent keyEvent) {};
  @Override public void handleCleanUp() {};
  // @formatter:on

  @Override
  public void navigateToCheckout(NavigationType navigationType)
  {
    view.fireEvent(new SelfServiceNavigationEvent(SelfServiceNavigationEvent.NAVIGATE_TO_CHECKOUT, navigationType));
  }

  @Override
  public void navigateToCheckin(NavigationType navigationType)
  {
    view.fireEvent(new SelfServiceNavigationEvent(SelfServiceNavigationEvent.NAVIGATE_TO_CHECKIN, navigationType));
  }

  @Override
  public void navigateToStatus(NavigationType navigationType)
  {
    view.fireEvent(new SelfServiceNavigationEvent(SelfServiceNavigationEvent.NAVIGATE_TO_STATUS, navigationType));
  }

  @Override
  public void printLoanerStatus(NavigationType navigationType)
  {
    // HOME is stored as the after-login target before the login navigation is fired, so it is
    // already set when the event is handled.
    sscState.setTargetLocationAfterLogin(SelfServiceClientLocation.HOME);
    view.fireEvent(new SelfServiceNavigationEvent(SelfServiceNavigationEvent.NAVIGATE_TO_LOGIN, navigationType));
  }

  private void playNavigationSound()
  {
    soundServiceTask.runWith(SoundConfig.SOUND_NAVIGATION_BARCODE_SCANNED);
  }

}
