/*
 * Records checkouts while offline, with no server lookup. Each scanned material becomes an
 * OfflineOperation due 30 days from today and is handed to SaveOfflineOperationTask. When a save
 * succeeds, a generic OK message and a sound are shown and the operation joins a buffer kept
 * unique by material number. When the screen is left, printAndClearOperations prints one receipt
 * for the whole buffer if printing is possible and then empties it. Status views are not offered
 * in this mode.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter.checkout;

import com.lorrovik.dl.client.administrationclient.LoginBranchManager;
import com.lorrovik.dl.client.administrationclient.SoundConfig;
import com.lorrovik.dl.client.administrationclient.configuration.ReceiptPrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.offlineclient.task.SSCOfflinePrintTask;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.component.FeedbackMessageCellData;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.component.FeedbackMessageType;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.controller.operationCommon.OperationCommonView;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.enumeration.NavigationType;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.navigation.SelfServiceClientState;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.task.SaveOfflineOperationTask;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.task.SoundServiceTask;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.offline.domain.OfflineActionType;
import com.lorrovik.dl.offline.domain.OfflineOperation;
import com.lorrovik.dl.stockmanagement.domain.CirculationBibliographicRecordData;
import com.lorrovik.dl.template.model.OfflineCheckoutReceiptPrintModel;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.util.CiceroDateTime;

import jakarta.enterprise.inject.Typed;
import jakarta.inject.Inject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles checkout operations while offline.
 */
@Typed(CheckoutOfflinePresenter.class)
public class CheckoutOfflinePresenter extends CheckoutAbstractPresenter {

  @Inject
  private SaveOfflineOperationTask storeOfflineOperationTask;
  @Inject
  private SSCOfflinePrintTask<OfflineCheckoutReceiptPrintModel> printTask;
  @Inject
  private LoginBranchManager loginBranchManager;
  @Inject
  private SelfServiceClientState sscState;
  @Inject
  private SoundServiceTask soundServiceTask;

  /**
   * Loaner number taken from the shared state at initialize; checkouts are stored under it.
   */
  private String loanerScanned;
  /**
   * Buffer of saved checkouts for the current loaner, at most one per material number.
   */
  private List<OfflineOperation> checkouts = new ArrayList<>();

  @Override
  public void initialize(OperationCommonView view) {
    // The parent must run first so that view is set before updateLoanerScanned uses it.
    super.initialize(view);
    updateLoanerScanned(sscState.getOfflineLoanerNumber());
    storeOfflineOperationTask.onSucceeded(this::onOfflineOperationSaved);
  }

  @Override
  protected void handleMaterialScanned(String barcode) {
    // The due date is always today plus 30 days; scanned on the 1st of a 31-day month, an item is
    // due on the 31st.
    LocalDate returnDate = CiceroDateTime.today().plusDays(30);
    storeOfflineOperationTask.runWith(new OfflineOperation(OfflineActionType.CHECKOUT, loanerScanned, barcode, returnDate));
  }

  protected void onOfflineOperationSaved(OfflineOperation offlineOperation) {
    // Offline there is no record data, so translated generic title and author texts fill the
    // message.
    var okMessage = new FeedbackMessageCellData("", new CirculationBibliographicRecordData(Translations.translate("ssc.offline.operation.material.title"), Translations.translate("ssc.offline.operation.material.author")), FeedbackMessageType.OK);
    view.addFeedBackMessage(okMessage);
    soundServiceTask.runWith(SoundConfig.SOUND_MATERIAL_CHECKIN_CHECKOUT_SUCCESSFUL);
    // A repeated scan of the same material still shows an OK message and plays the sound, but only
    // the first save goes into the buffer, so the receipt lists it once.
    if (!isOperationBuffered(offlineOperation)) {
      checkouts.add(offlineOperation);
    }
  }

  protected void updateLoanerScanned(String loanerScanned) {
    // When unauthenticated, loanerScanned keeps its earlier value and the scan view is not shown;
    // the parent redirects to login instead.
    if (sscState.getIsAuthenticated()) {
      this.loanerScanned = loanerScanned;
      view.showScanMaterialView();
    }
  }

  @Override
  public void handleCleanUp() {
    checkouts.clear();
    view.resetFeedBackMessagesList();
  }

  @Override
  public void printAndClearOperations() {
    if (!checkouts.isEmpty() && isCheckoutReceiptPrintingPossible()) {
      // A copy of the buffer goes into the print model, so handleCleanUp clearing checkouts below
      // does not empty the receipt data.
      var printModel = new OfflineCheckoutReceiptPrintModel(loginBranchManager.getLoginBranchName(),
          loanerScanned, new ArrayList<>(checkouts));
      var configuration = new ReceiptPrintJobConfiguration<>(printModel,
          ConfigurationConstants.templatePrintOfflineCheckoutReceipt);
      printTask.runWith(configuration);
    }
    // Runs whether or not a receipt was printed, so the buffer and feedback list are always
    // cleared.
    handleCleanUp();
  }

  public List<OfflineOperation> getCheckouts() {
    // Returns the live buffer, not a copy.
    return checkouts;
  }

  private boolean isOperationBuffered(OfflineOperation offlineOperation) {
    // Materials are matched by material number alone; loaner and date are not compared.
    return checkouts.stream().anyMatch(entry -> entry.getMaterialNumber().equals(offlineOperation.getMaterialNumber()));
  }

  @Override
  protected void printLoanerStatusDetails() {
    view.showStatusUnavailableMessage();
  }

  @Override
  protected void navigateToStatus(NavigationType navigationType) {
    // Replaces the parent's navigation, so any status request shows the unavailable message and
    // the screen stays put.
    view.showStatusUnavailableMessage();
  }

}
