/*
 * Offline login page: it shows the scan-loaner prompt that matches the configured authentication
 * type. A non-action barcode scanned in that state is stored as the offline loaner number, marks
 * the session authenticated and moves to checkout.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter.login;

import com.lorrovik.dl.client.administrationclient.SoundConfig;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.controller.operationCommon.OperationCommonView;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.enumeration.LoginViewState;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.enumeration.NavigationType;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.event.SelfServiceNavigationEvent;
import com.lorrovik.dl.translation.client.Translations;

import jakarta.enterprise.inject.Typed;

@Typed(SSCLoginOfflinePresenter.class)
public class SSCLoginOfflinePresenter
    extends
      SSCLoginAbstractPresenter
{

  @Override
  public void initialize(OperationCommonView view)
  {
    super.initialize(view);
    // Runs after super.initialize so the view field is already set.
    showScanLoanerNumberView();
  }

  private void showScanLoanerNumberView()
  {
    // SCAN_LOANER lets the base class forward non-action barcodes to handleLoanerScanned.
    loginViewState = LoginViewState.SCAN_LOANER;
    view.setOnBarcodeEntered(this::handleBarcodeScanned);

    // UNI_C_LOGIN shows the username prompt, and both loaner-number types share the plain scan
    // prompt; with no default, any other type shows neither.
    switch (persistentClientState.getSscAuthType())
    {
      case UNI_C_LOGIN:
        view.showScanLoanerViewByUNILoginUsername();
        break;
      case LOANERNUMBER:
      case LOANERNUMBER_AND_CODE:
        view.showScanLoanerView();
    }
  }

  @Override
  protected void handleLoanerScanned(String barcode)
  {
    // No check is made here: the scanned value itself becomes the loaner number, then the
    // confirmation, sound and checkout navigation follow.
    sscState.setOfflineLoanerNumber(barcode);
    sscState.setIsAuthenticated(true);
    view.updateLoanerInfo(Translations.translate("self.service.client.ssclogin.loggedin"));
    view.updateLoggedInImage(true);
    soundServiceTask.runWith(SoundConfig.SOUND_LOANER_AUTHENTICATION_SUCCESSFUL);
    view.fireEvent(new SelfServiceNavigationEvent(SelfServiceNavigationEvent.NAVIGATE_TO_CHECKOUT,
                                                  NavigationType.BARCODE_SCANNED));
  }

  protected String getLoanerScanned()
  {
    return sscState.getOfflineLoanerNumber();
  }

}
