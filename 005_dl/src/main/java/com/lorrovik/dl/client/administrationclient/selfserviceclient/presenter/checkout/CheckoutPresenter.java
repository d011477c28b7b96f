/*
 * Runs the online self-service checkout screen for an authenticated loaner. Each scanned barcode
 * is first checked against the checkouts already made this session, then sent through an async
 * task to the checkout service, and the response becomes a translated feedback message with a
 * sound. If the service reports the material as not found, the barcode is tried as a loaner card
 * instead, which logs the session out and restarts checkout for that card. Successful responses
 * update a locally held loaner summary and fill a list that drives the receipt printed on finish;
 * handleCleanUp resets the shared session state, that list and the view's messages.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter.checkout;

import com.lorrovik.dl.client.administrationclient.LoginBranchManager;
import com.lorrovik.dl.client.administrationclient.SoundConfig;
import com.lorrovik.dl.client.administrationclient.configuration.PrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.configuration.ReceiptPrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.component.FeedbackMessageCellData;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.component.FeedbackMessageType;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.controller.operationCommon.OperationCommonView;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.enumeration.NavigationType;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.event.SelfServiceNavigationEvent;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.feedbackMessageSoundService.FeedbackMessageSoundService;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.navigation.SelfServiceClientState;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter.SelfServiceClientExternalFacade;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.task.FetchLoanerStatusTask;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.task.SelfServiceTask;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.task.SoundServiceTask;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.task.VerifyLoanerBarcodeTask;
import com.lorrovik.dl.client.administrationclient.task.TransformAndPrintService;
import com.lorrovik.dl.client.administrationclient.util.LoanerLocaleHelper;
import com.lorrovik.dl.client.loginmanager.LoginManager;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.loaner.domain.LoanerStatus;
import com.lorrovik.dl.materialloan.domain.LoanerSummary;
import com.lorrovik.dl.materialloanbll.domain.CheckoutInput;
import com.lorrovik.dl.materialloanbll.domain.CheckoutRequest;
import com.lorrovik.dl.materialloanbll.domain.CheckoutResponse;
import com.lorrovik.dl.materialloanbll.domain.CheckoutResult;
import com.lorrovik.dl.stockmanagement.domain.CirculationBibliographicRecordData;
import com.lorrovik.dl.template.model.CheckoutReceiptPrintModel;
import com.lorrovik.dl.template.model.LoanerStatusSummaryModel;
import com.lorrovik.dl.template.model.UnderageLoanerModel;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.utils.DateUtils;
import com.lorrovik.dl.workflow.ResultType;

import jakarta.enterprise.inject.Typed;
import jakarta.inject.Inject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;

@SuppressWarnings("squid:S1192")
@Typed(CheckoutPresenter.class)
public class CheckoutPresenter extends CheckoutAbstractPresenter {
  @Inject
  private SoundServiceTask soundServiceTask;
  @Inject
  private SelfServiceTask<List<CheckoutResponse>, String> checkoutMaterialTask;
  @Inject
  private VerifyLoanerBarcodeTask verifyLoanerBarcodeTask;

  @Inject
  private SelfServiceClientExternalFacade selfServiceClientExternalFacade;

  @Inject
  private LoginManager loginManager;

  @Inject
  private LoginBranchManager loginBranchManager;

  @Inject
  private TransformAndPrintService transformAndPrintService;

  @Inject
  private FetchLoanerStatusTask fetchLoanerStatusTask;

  @Inject
  private SelfServiceClientState sscState;

  @Inject
  private LoanerLocaleHelper loanerLocaleHelper;

  @Inject
  private FeedbackMessageSoundService feedbackMessageSoundService;

  @Inject
  private ConfigurationFacade configurationFacade;

  /**
   * Current loaner, set by updateLoaner only when the session is authenticated and replaced by a
   * recalculated copy after each created loan; the checkout and status tasks dereference it, so it
   * must be set before a scan or status print runs.
   */
  private LoanerSummary loanerSummary;

  /**
   * Successful responses from this session, used both to spot rescans of the same barcode and to
   * build the receipt; emptied by handleCleanUp.
   */
  private List<CheckoutResponse> checkouts = new ArrayList<>();

  @Override
  public void initialize(OperationCommonView view) {
    super.initialize(view);
    // Handlers are registered first, so they are in place by the time updateLoaner switches the
    // view to material scanning.
    initializeTasks();
    // When the state is not authenticated, loanerSummary stays unset and the view is not switched.
    updateLoaner(sscState.getLoanerSummary());
  }

  private void initializeTasks() {
    initializeCheckoutMaterialTask();
    initializeFetchLoanerMaterialsTask();
    initializeVerifyLoanerBarcodeTask();
  }

  private void initializeCheckoutMaterialTask() {
    // Each run sends a one-item request for the current loaner, using the logged-in user's agency
    // and the login branch.
    checkoutMaterialTask.onExecuteWith(materialNumber -> {
      CheckoutInput checkoutInput = new CheckoutInput(
              loanerSummary.getLoanerId(), materialNumber, null, null);
      CheckoutRequest request = new CheckoutRequest(Collections.singletonList(checkoutInput),
              null, false, false);
      return selfServiceClientExternalFacade.checkoutMaterials(
              loginManager.getCurrentUser().getAgencyId(),
              loginBranchManager.getLoginBranch(),
              request);
    });
    checkoutMaterialTask.onSucceeded(this::onCheckedOutMaterial);
  }

  private void initializeVerifyLoanerBarcodeTask() {
    // True means the barcode belongs to an existing loaner: the current session is cleared and,
    // once the Keycloak logout finishes, navigation restarts checkout authentication with that
    // barcode. Otherwise the not-found message stored on the task is shown with the failure sound.
    verifyLoanerBarcodeTask.onSucceeded(loanerExists -> {
      if (Boolean.TRUE.equals(loanerExists)) {
        handleCleanUp();
        view.logoutKeycloak(() -> view.fireEvent(new SelfServiceNavigationEvent(
                SelfServiceNavigationEvent.NAVIGATE_TO_CHECKOUT_AND_AUTHENTICATE,
                NavigationType.BARCODE_SCANNED, verifyLoanerBarcodeTask.getBarcode())));
      } else {
        view.addFeedBackMessage(verifyLoanerBarcodeTask.getFeedbackMessageCellData());
        soundServiceTask.runWith(SoundConfig.SOUND_MATERIAL_CHECKIN_CHECKOUT_UNSUCCESSFUL);
      }
    });
  }

  @Override
  public void printAndClearOperations() {
    // Duplicate checkouts are dropped so the receipt lists only newly created loans; three
    // responses with one duplicate print two lines.
    List<CheckoutResponse> createdLoans =
            checkouts.stream().filter(result -> !result.isDuplicateCheckout()).collect(Collectors.toList());
    // With no new loan nothing is printed, but cleanup still runs below.
    if (!createdLoans.isEmpty() && isCheckoutReceiptPrintingPossible()) {

      // The copied list keeps the print model independent of checkouts, which handleCleanUp clears
      // right after.
      CheckoutReceiptPrintModel printModel = new CheckoutReceiptPrintModel(new ArrayList<>(createdLoans), loanerSummary, getAgencyName(), getBranchName(), false, loanerLocaleHelper.getLocale(loanerSummary));

      PrintJobConfiguration<CheckoutReceiptPrintModel> printJobConfiguration =
              new ReceiptPrintJobConfiguration<>(
                      printModel,
                      ConfigurationConstants.templatePrintCheckoutReceipt);

      transformAndPrintService.transformAndSSCPrint(printJobConfiguration);
    }
    handleCleanUp();
  }

  private void initializeFetchLoanerMaterialsTask() {
    fetchLoanerStatusTask.onSucceeded(this::onSucceededFetchLoanerStatus);
    // A failed fetch shows a translated error and prints nothing.
    fetchLoanerStatusTask.onFailed(onFailed -> view.showErrorFeedbackMessage(
            Translations.translate("messages.selectablestatus.FAILED")));
  }

  @Override
  protected void printLoanerStatusDetails() {
    // Printing happens later, in onSucceededFetchLoanerStatus, once the fetch completes.
    fetchLoanerStatusTask.runWith(loanerSummary.getLoanerId());
  }

  /**
   * The underage section uses the configured adulthood balance threshold and the JVM default
   * locale rather than the loaner's locale used for checkout receipts; the job is queued rather
   * than printed directly, with a translated message for print failure.
   */
  private void onSucceededFetchLoanerStatus(LoanerStatus loanerStatus) {
    ReceiptPrintJobConfiguration<LoanerStatusSummaryModel> printJobConfiguration =
            new ReceiptPrintJobConfiguration<>(new LoanerStatusSummaryModel(
                    loanerStatus,
                    getAgencyName(),
                    getBranchName(),
                    false,
                    UnderageLoanerModel.fromLoanerEntity(loanerStatus.getLoaner(),
                            configurationFacade.getValue(ConfigurationConstants.balanceThresholdOfAdulthood),
                            Locale.getDefault())
            ),
                    ConfigurationConstants.selfServiceClientPrintStatusTemplate,
                    Translations.translate("printing.status.failed.message"));

    view.showOKSentToPrint(Translations.translate("self.service.client.print.message"));
    transformAndPrintService.transformAndAddToPrintQueue(printJobConfiguration);
  }

  @Override
  protected void handleMaterialScanned(String barcode) {
    // Item numbers are compared exactly; a barcode already in checkouts shows the duplicate OK
    // message for its first match instead of calling the service again. Only successful responses
    // are stored, so a barcode that failed can be scanned again.
    List<CheckoutResponse> checkoutsForSameBarcode = getCheckoutResponsesForBarcode(barcode);
    if (checkoutsForSameBarcode.isEmpty()) {
      checkoutMaterialTask.runWith(barcode);
    } else {
      FeedbackMessageCellData feedbackMessage = createAlreadyCheckedOutFeedbackMessage(checkoutsForSameBarcode.get(0).getBrData());
      showFeedbackMessageForResponse(feedbackMessage);
    }
  }

  private List<CheckoutResponse> getCheckoutResponsesForBarcode(String barcode) {
    return checkouts.stream()
            .filter(checkout -> checkout.getItemNumber().equals(barcode))
            .collect(Collectors.toList());
  }

  @Override
  public void handleCleanUp() {
    // Shared session state, the local list and the view's messages are all reset so the next
    // loaner starts empty.
    sscState.resetState();
    checkouts.clear();
    view.resetFeedBackMessagesList();
  }

  /**
   * Assumes at least one response carrying at least one max-severity result, and looks only at the
   * first of each.
   */
  void onCheckedOutMaterial(List<CheckoutResponse> checkoutResponses) {
    CheckoutResponse checkoutResponse = checkoutResponses.get(0);
    CheckoutResult checkoutResult = checkoutResponse.getMaxSeverityResults().iterator().next();
    FeedbackMessageCellData feedbackMessageCellData = createFeedbackMessageForResponse(checkoutResponse);
    if (checkoutResult == CheckoutResult.MATERIAL_NOT_FOUND) {
      // The scanned barcode may belong to a loaner card instead of a material
      verifyLoanerBarcodeTask.setFeedbackMessageCellData(feedbackMessageCellData);
      // The verification reads the barcode currently held in barcodeProperty; the prepared
      // not-found message is kept on the task and shown only if no loaner matches.
      verifyLoanerBarcodeTask.runWith(barcodeProperty().get());
    } else {
      showFeedbackMessageForResponse(feedbackMessageCellData);

      // Only SUCCESSFUL result types update the summary and get recorded; other results only show
      // their message.
      if (checkoutResult.getResultType() == ResultType.SUCCESSFUL) {
        updateLoanerSummaryFromCheckoutResponse(checkoutResponse);
      }
    }
  }

  private FeedbackMessageCellData createAlreadyCheckedOutFeedbackMessage(
          CirculationBibliographicRecordData brData) {
    return new FeedbackMessageCellData(
            Translations.translate("ssc.checkout.okmessage.DUPLICATE_CHECKOUT"), brData, FeedbackMessageType.OK);
  }

  private FeedbackMessageCellData createFeedbackMessageForResponse(
          CheckoutResponse checkoutResponse) {
    CheckoutResult checkoutResult =
        checkoutResponse.getMaxSeverityResults().iterator().next();
    FeedbackMessageCellData feedbackMessage;

    // BEFORE_RENEW_PERIOD is shown as an OK message even when the response is unsuccessful. The
    // key appends the result's string form, so with default enum toString an unsuccessful
    // MATERIAL_NOT_FOUND gives "ssc.checkout.error.MATERIAL_NOT_FOUND".
    if (!checkoutResponse.isSuccessful() && checkoutResult != CheckoutResult.BEFORE_RENEW_PERIOD) {
      feedbackMessage = createErrorFeedbackMessage(checkoutResponse, checkoutResult);
    } else {
      feedbackMessage = createOkFeedbackMessage(checkoutResponse, checkoutResult);
    }
    return feedbackMessage;
  }

  private FeedbackMessageCellData createErrorFeedbackMessage(CheckoutResponse checkoutResponse,
      CheckoutResult checkoutResult) {
    return new FeedbackMessageCellData(
        Translations.translate("ssc.checkout.error." + checkoutResult), checkoutResponse.getBrData(),
        FeedbackMessageType.ERROR);
  }

  private FeedbackMessageCellData createOkFeedbackMessage(CheckoutResponse checkoutResponse,
      CheckoutResult checkoutResult) {
    return new FeedbackMessageCellData(
        Translations.translate("ssc.checkout.okmessage." + checkoutResult),
        checkoutResponse.getBrData(), FeedbackMessageType.OK);
  }

  private void showFeedbackMessageForResponse(FeedbackMessageCellData feedbackMessageCellData) {
    view.addFeedBackMessage(feedbackMessageCellData);
    // The sound is chosen by the feedback sound service from the message data.
    feedbackMessageSoundService.playSound(feedbackMessageCellData);
  }

  private void updateLoanerSummaryFromCheckoutResponse(CheckoutResponse checkoutResponse) {
    // Counters are recalculated locally instead of refetched: one more loan, one fewer ready
    // reservation when an at-shelf reservation was fulfilled, and the earlier of the current next
    // return date and this loan's max return date; a current date of the 10th and a loan due the
    // 5th gives the 5th. All other fields are copied unchanged.
    Set<CheckoutResult> checkoutResults = checkoutResponse.getMaxSeverityResults();
    if (checkoutResults.contains(CheckoutResult.LOAN_CREATED) ||
            checkoutResults.contains(CheckoutResult.AT_SHELF_RESERVATION_FULFILLED)) {

      LocalDate nextReturnDate = DateUtils.min(loanerSummary.getNextReturnDate(),
              checkoutResponse.getMaxReturnDate());
      long numberOfReservedReady = checkoutResults.contains(CheckoutResult.AT_SHELF_RESERVATION_FULFILLED)
              ? loanerSummary.getNumberOfReservedReady() - 1 : loanerSummary.getNumberOfReservedReady();
      LoanerSummary updatedLoanerSummary = new LoanerSummary(loanerSummary.getLoanerId(),
              loanerSummary.getName(), loanerSummary.getNumberOfLoans() + 1,
              numberOfReservedReady, loanerSummary.getBalance(),
              nextReturnDate, loanerSummary.getNumberOfLateMaterialLoans(),
              loanerSummary.getNumberOfReservations(), loanerSummary.getPreferredLanguage(),
              loanerSummary.getLoanerNumber(), loanerSummary.getLoanerGroupNames(),
              loanerSummary.getLoanerGroupsWithHierarchyNamesRootFirst(),
              loanerSummary.getLoanerClassGroupNames());
      loanerSummary = updatedLoanerSummary;
      view.updateLoanerInfo(updatedLoanerSummary);
    }
    // The response is recorded even when neither result above applies, so it still counts for
    // rescan detection; the receipt later filters out duplicates.
    if (checkoutResponse.isSuccessful()) {
      checkouts.add(checkoutResponse);
    }
  }

  public LoanerSummary getLoanerSummary() {
    return loanerSummary;
  }

  /**
   * Returns the live list, so callers see later additions and clearing.
   */
  public List<CheckoutResponse> getCheckouts() {
    return checkouts;
  }

  protected void updateLoaner(LoanerSummary loanerSummary) {
    // Calls made while unauthenticated are ignored.
    if (sscState.getIsAuthenticated()) {
      this.loanerSummary = loanerSummary;
      view.showScanMaterialView();
    }
  }

}
