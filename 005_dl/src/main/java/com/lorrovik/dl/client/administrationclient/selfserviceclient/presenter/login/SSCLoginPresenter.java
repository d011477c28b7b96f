/*
 * Runs the self-service login step: a loaner is authenticated through a Keycloak view and then
 * sent to the page they asked for. initialize wires the two fetch tasks, picks the login view
 * state from the persisted authentication type and registers the view's Keycloak and barcode
 * handlers. A Keycloak verification hands its URI to the loaner fetch task. On success the loaner
 * summary is stored in the shared self-service state, marked authenticated and routed by the
 * stored target location. A HOME target instead fetches the loaner status and queues a status
 * receipt for printing.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter.login;

import com.lorrovik.dl.authorization.FBSAccessRights;
import com.lorrovik.dl.client.administrationclient.LoginBranchManager;
import com.lorrovik.dl.client.administrationclient.SoundConfig;
import com.lorrovik.dl.client.administrationclient.configuration.ReceiptPrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.controller.operationCommon.OperationCommonView;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.enumeration.LoginViewState;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.enumeration.NavigationType;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.event.SelfServiceNavigationEvent;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter.SelfServiceClientExternalFacade;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.task.FetchKeycloakLoanerTask;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.task.FetchLoanerStatusTask;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.task.SelfServiceTask;
import com.lorrovik.dl.client.administrationclient.task.TransformAndPrintService;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.loaner.domain.LoanerStatus;
import com.lorrovik.dl.loanerregistry.domain.LoanerAuthenticateStatus;
import com.lorrovik.dl.materialloan.domain.LoanerSummary;
import com.lorrovik.dl.template.model.LoanerStatusSummaryModel;
import com.lorrovik.dl.template.model.UnderageLoanerModel;
import com.lorrovik.dl.translation.client.Translations;

import jakarta.enterprise.inject.Typed;
import jakarta.inject.Inject;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

@Typed(SSCLoginPresenter.class)
public class SSCLoginPresenter extends SSCLoginAbstractPresenter {

  @Inject
  private SelfServiceTask<LoanerAuthenticateStatus, String> validatePincodeTask;
  @Inject
  private SelfServiceClientExternalFacade selfServiceClientExternalFacade;
  @Inject
  private FetchLoanerStatusTask fetchLoanerStatusTask;
  @Inject
  private FetchKeycloakLoanerTask fetchKeycloakLoanerTask;
  @Inject
  private TransformAndPrintService transformAndPrintService;
  @Inject
  private LoginBranchManager loginBranchManager;
  @Inject
  private ConfigurationFacade configurationFacade;

  @Override
  public void initialize(OperationCommonView view) {
    super.initialize(view);
    // Task callbacks are attached before the view handlers below, so any fetch those handlers
    // start already reports back to this presenter.
    initializeTasks();

    switch (this.persistentClientState.getSscAuthType()) {
      case UNI_C_LOGIN -> loginViewState = LoginViewState.UNI_LOGIN;
      case LOANERNUMBER -> loginViewState = LoginViewState.SCAN_LOANER;
      case LOANERNUMBER_AND_CODE -> loginViewState = LoginViewState.ENTER_PIN;
      // Any other authentication type leaves loginViewState unchanged.
      default -> {
      }
    }
    // Opens the Keycloak view with no prefilled barcode only when the login view is hidden and the
    // barcode property is null, empty or whitespace.
    if (!view.isLoginViewVisible() && StringUtils.isBlank(barcodeProperty().getValue())) {
      view.showKeycloakView(null);
    }
    view.setOnKeycloackLoginVerificationHandler(this::handleOnKeycloakLoginVerify);
    view.setOnBarcodeScannedHandler(this::handleBarcodeScanned);
  }

  @Override
  protected void handleLoanerScanned(String barcode) {
    // A scanned loaner barcode opens the Keycloak view seeded with that barcode instead of being
    // validated here.
    view.showKeycloakView(barcode);
  }

  /**
   * Initializes the Tasks
   */
  private void initializeTasks() {
    initializeFetchLoanerMaterialsTask();
    initializeKeycloakLoanerTask();
  }

  private void initializeFetchLoanerMaterialsTask() {
    fetchLoanerStatusTask.onSucceeded(this::onSucceededFetchLoanerStatus);
    fetchLoanerStatusTask.onFailed(
        onFailed -> view.showErrorFeedbackMessage(
            Translations.translate("messages.selectablestatus.FAILED"))
    );
  }

  private void initializeKeycloakLoanerTask() {
    fetchKeycloakLoanerTask.onSucceeded(this::handleLoanerSummaryFetched);
    fetchKeycloakLoanerTask.onFailed(onFailed -> handleLoanerNotFound());
  }

  /**
   * The Keycloak view is removed before the fetch starts, so it is gone whichever of the success
   * or failure handlers runs; the null return only fits the Void-returning handler type.
   */
  private Void handleOnKeycloakLoginVerify(final String uri) {
    view.removeKeycloakView();
    fetchKeycloakLoanerTask.runWith(uri);
    return null;
  }

  protected void onSucceededFetchLoanerStatus(LoanerStatus loanerStatus) {
    // Combines the loaner status, agency and branch names, and an underage model built from the
    // loaner and the configured adulthood balance threshold, rendered with the self-service status
    // template and a translated print-failure message.
    var printJobConfiguration = new ReceiptPrintJobConfiguration<>(
        new LoanerStatusSummaryModel(
            loanerStatus,
            this.getAgencyName(),
            this.getBranchName(),
            false,
            UnderageLoanerModel.fromLoanerEntity(
                loanerStatus.getLoaner(),
                configurationFacade.getValue(ConfigurationConstants.balanceThresholdOfAdulthood),
                Locale.getDefault())
        ),
        ConfigurationConstants.selfServiceClientPrintStatusTemplate,
        Translations.translate("printing.status.failed.message")
    );
    // The confirmation appears before the job is handed to the print queue.
    view.showOKSentToPrint(Translations.translate("self.service.client.print.message"));
    transformAndPrintService.transformAndAddToPrintQueue(printJobConfiguration);
  }

  /**
   * Handle Fetch loaner summary Handler
   */
  public void handleLoanerSummaryFetched(LoanerSummary loanerSummary) {
    // Stored before showRequestedPage, which reads the loaner id back from sscState for a HOME
    // target.
    sscState.setLoanerSummary(loanerSummary);
    view.updateLoanerInfo(loanerSummary);
    soundServiceTask.runWith(SoundConfig.SOUND_LOANER_AUTHENTICATION_SUCCESSFUL);
    showRequestedPage();
  }

  /**
   * Handles case when keycloak loaner is trying to login to the SSC for validation of credentials
   * and there is no data for requester loaner.
   */
  void handleLoanerNotFound() {
    view.showScannedIncorrectLoaner();
    soundServiceTask.runWith(SoundConfig.SOUND_LOANER_AUTHENTICATION_FAILED);
  }

  /**
   * Navigates loaner to the target requested section after successful authentication.
   */
  private void showRequestedPage() {
    // Set before any navigation so a destination such as the status page sees an authenticated
    // state rather than redirecting back to login.
    this.sscState.setIsAuthenticated(Boolean.TRUE);

    switch (this.sscState.getTargetLocationAfterLogin()) {
      case HOME:
        // HOME fires no navigation event; the status fetch's success handler prints a receipt
        // instead.
        fetchLoanerStatusTask.runWith(sscState.getLoanerSummary().getLoanerId());
        return;
      case CHECKOUT:
        // Without the checkout right the loaner is sent home with BARCODE_SCANNED instead of
        // REDIRECT; STATUS below does the same with the status right.
        if (this.user.hasAccessRight(FBSAccessRights.F12_CHECKOUT.name())) {
          view.fireEvent(new SelfServiceNavigationEvent(
              SelfServiceNavigationEvent.NAVIGATE_TO_CHECKOUT, NavigationType.REDIRECT));
        } else {
          view.fireEvent(new SelfServiceNavigationEvent(SelfServiceNavigationEvent.NAVIGATE_HOME,
              NavigationType.BARCODE_SCANNED));
        }
        break;
      case STATUS:
        if (this.user.hasAccessRight(FBSAccessRights.F12_STATUS.name())) {
          view.fireEvent(new SelfServiceNavigationEvent(SelfServiceNavigationEvent.NAVIGATE_TO_STATUS,
              NavigationType.REDIRECT));
        } else {
          view.fireEvent(new SelfServiceNavigationEvent(SelfServiceNavigationEvent.NAVIGATE_HOME,
              NavigationType.BARCODE_SCANNED));
        }
        break;
      // Other target locations fire no navigation and leave the loaner marked authenticated.
      default:

    }
  }

}
