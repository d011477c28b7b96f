/*
 * Runs the self-service status page: lists the loaner's materials with cover images, prints a
 * status receipt and turns scanned barcodes into navigation. An unauthenticated visitor is sent to
 * login with STATUS stored as the target, so login can return here. Otherwise task callbacks and
 * view actions are wired, then the status materials are fetched; success shows the list and starts
 * the cover fetch, whose result or failure picks the view with or without covers. Leaving clears
 * sscState and, by the loaner icon's target location, asks checkin or checkout to print and clear
 * its operations.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter.status;

import com.lorrovik.dl.authorization.FBSAccessRights;
import com.lorrovik.dl.client.administrationclient.SoundConfig;
import com.lorrovik.dl.client.administrationclient.configuration.ReceiptPrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.coverimage.CoverImage;
import com.lorrovik.dl.client.administrationclient.coverimage.CoverImageFetcher;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.component.StatusComponent;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.controller.operationCommon.OperationCommonView;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.enumeration.BarcodeActions;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.enumeration.NavigationType;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.enumeration.SelfServiceClientLocation;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.event.PrintAndClearOperationsEvent;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.event.SelfServiceNavigationEvent;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.navigation.SelfServiceClientState;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter.SelfServiceClientExternalFacade;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.task.SelfServiceTask;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.task.SoundServiceTask;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.task.VerifyLoanerBarcodeTask;
import com.lorrovik.dl.client.administrationclient.task.TransformAndPrintService;
import com.lorrovik.dl.client.javafx.concurrent.BaseTask;
import com.lorrovik.dl.client.loginmanager.LoginManager;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.loaner.domain.LoanerStatus;
import com.lorrovik.dl.materialloan.domain.MaterialLoanStatusDetails;
import com.lorrovik.dl.template.model.LoanerStatusSummaryModel;
import com.lorrovik.dl.template.model.UnderageLoanerModel;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

public class StatusPresenter implements StatusActions {

  /**
   * Height sent with every cover image request in fetchCoverImages.
   */
  private static final int REQUESTED_IMAGE_HEIGHT = 90;

  @Inject
  private SelfServiceClientState sscState;

  @Inject
  private SelfServiceTask<List<MaterialLoanStatusDetails>, Long> fetchStatusMaterialsTask;
  @Inject
  private BaseTask<Map<String, CoverImage>, List<MaterialLoanStatusDetails>> fetchCoverImagesTask;
  @Inject
  private CoverImageFetcher coverImageFetcher;
  @Inject
  private TransformAndPrintService transformAndPrintService;
  @Inject
  private VerifyLoanerBarcodeTask verifyLoanerBarcodeTask;
  @Inject
  private StatusComponent statusComponent;
  @Inject
  private SoundServiceTask soundServiceTask;
  @Inject
  private SelfServiceClientExternalFacade selfServiceClientExternalFacade;
  @Inject
  private LoginManager loginManager;
  @Inject
  User user;
  @Inject
  private ConfigurationFacade configurationFacade;

  /**
   * Set in initialize; every other method uses it, so initialize must run first.
   */
  protected OperationCommonView view;

  /**
   * Filled only through the setters and printed on the status receipt; they stay null until set.
   */
  private String agencyName;
  private String branchName;


  @Override
  public void initialize(OperationCommonView view) {
    this.view = view;
    this.view.setTopRightLabel(Translations.translate("self.service.client.status.button"));
    if (!sscState.getIsAuthenticated()) {
      sscState.setTargetLocationAfterLogin(SelfServiceClientLocation.STATUS);
      view.fireEvent(new SelfServiceNavigationEvent(SelfServiceNavigationEvent.NAVIGATE_TO_LOGIN,
          NavigationType.REDIRECT));
    } else {
      // init runs first so the fetch task's callbacks exist before populateStatusMaterials starts
      // it.
      init();
      populateStatusMaterials();
      view.showPrintStatusButton();
    }
  }

  private void init() {
    initializeFetchLoanerMaterialsTask();
    initializeFetchCoverImagesTask();
    initializeVerifyLoanerBarcodeTask();

    view.setOnHomeAction(
        event -> navigateHome(NavigationType.BUTTON_PRESSED)
    );
    view.setOnPrintAction(event -> printStatusDetails());

    sscState.setCurrentLocation(SelfServiceClientLocation.STATUS);
  }

  /**
   * Initializes the fetch status materials task.
   */
  private void initializeFetchLoanerMaterialsTask() {
    // Looks up status descriptions with the agency id of the login manager's current user and the
    // loaner id given to runWith.
    fetchStatusMaterialsTask.onExecuteWith(
        loanerId -> selfServiceClientExternalFacade.fetchLoanerStatusDescription(
            loginManager.getCurrentUser().getAgencyId(),
            loanerId)
    );
    fetchStatusMaterialsTask.onSucceeded(
        this::onSucceededFetchLoanerMaterials
    );
    fetchStatusMaterialsTask.onFailed(
        onFailed -> {
          handleOnFailedShowLoanerStatusTask();
        }
    );
  }

  private void initializeFetchCoverImagesTask() {
    fetchCoverImagesTask.onExecuteWith(materials -> fetchCoverImages((List) materials));
    fetchCoverImagesTask.onSucceeded(this::populateMaterialsLoansCover);
    fetchCoverImagesTask.onFailed(onFailed -> handleOnFailedFetchCoverImagesTask());
  }

  protected Map<String, CoverImage> fetchCoverImages(List<MaterialLoanStatusDetails> materialDetails) {
    // Maps each material to its cover image id and URL, and collectingAndThen passes the whole
    // list to streamCoverImages in one call; e.g. three materials give one call with three entries
    // at height 90, and its map is returned as is.
    return materialDetails.stream()
        .map(
            mat -> new CoverImageFetcher.CoverImageDetails(
                mat.getCoverImageId(),
                mat.getCoverImageUrl()
            )
        ).collect(
            Collectors.collectingAndThen(
                Collectors.toList(),
                v -> coverImageFetcher.streamCoverImages(v, REQUESTED_IMAGE_HEIGHT)
            )
        );
  }

  protected void populateMaterialsLoansCover(Map<String, CoverImage> responses){
    // An empty result shows the same coverless view as a failed cover fetch.
    if (responses.isEmpty()) {
      view.showDetailedLoanerStatusWhenCoversUnavailable();
    } else {
      view.showDetailedLoanerStatus(responses);
    }
  }
  
  protected void handleOnFailedFetchCoverImagesTask(){
    view.showDetailedLoanerStatusWhenCoversUnavailable();
  }

  /**
   * Initializes Verification Loaner Barcode task.
   */
  private void initializeVerifyLoanerBarcodeTask() {
    verifyLoanerBarcodeTask.onSucceeded(loanerExists -> {
      // Only TRUE counts as found; false or null just plays the failure sound and stays on this
      // page.
      if (Boolean.TRUE.equals(loanerExists)) {
        // Cleanup runs before navigating, so both sessions are cleared without receipts and
        // sscState is reset before checkout authenticates the barcode.
        handleCleanUp();
        view.fireEvent(
            new SelfServiceNavigationEvent(
                SelfServiceNavigationEvent.NAVIGATE_TO_CHECKOUT_AND_AUTHENTICATE,
                NavigationType.BARCODE_SCANNED,
                verifyLoanerBarcodeTask.getBarcode())
        );
      } else {
        soundServiceTask.runWith(SoundConfig.SOUND_LOANER_AUTHENTICATION_FAILED);
      }
    });
  }

  @Override
  public Void handleBarcodeScanned(final String barcode) {
    // Checks run in order: HOME and STATUS go home, CHECKIN and CHECKOUT need the matching access
    // right, PRINT reprints, and any other barcode is sent to checkout as a loaner barcode. A
    // CHECKIN or CHECKOUT barcode without its right reaches that last branch.
    if (barcode.equals(BarcodeActions.HOME.getBarcode()) || barcode.equals(
        BarcodeActions.STATUS.getBarcode())) {
      navigateHome(NavigationType.BARCODE_SCANNED);
      playNavigationSound();
    } else if (barcode.equals(BarcodeActions.CHECKIN.getBarcode()) && this.user.hasAccessRight(
        FBSAccessRights.F12_CHECKIN.name())) {
      // Keycloak logout comes first; clearing the checkout session, hiding the print button and
      // navigating happen only in its callback.
      view.logoutKeycloak(() -> {
        printAndClearCurrentCheckoutSession(true);
        view.hidePrintStatusButton();
        navigateToCheckin(NavigationType.BARCODE_SCANNED);
        playNavigationSound();
      });
    } else if (barcode.equals(BarcodeActions.CHECKOUT.getBarcode()) && this.user.hasAccessRight(
        FBSAccessRights.F12_CHECKOUT.name())) {
      // Unlike checkin, this path keeps the Keycloak session and navigateToCheckout leaves
      // sscState untouched, so the authenticated loaner carries over.
      printAndClearCurrentCheckinSession(true);
      view.hidePrintStatusButton();
      navigateToCheckout(NavigationType.BARCODE_SCANNED);
      playNavigationSound();
    } else if (barcode.equals(BarcodeActions.PRINT.getBarcode())) {
      printStatusDetails();
    } else if (!barcode.equals(BarcodeActions.STATUS.getBarcode())) {
      // Logs out of Keycloak, then asks checkout to authenticate a loaner with the scanned
      // barcode.
      view.logoutKeycloak(
          () -> view.fireEvent(
              new SelfServiceNavigationEvent(
                  SelfServiceNavigationEvent.NAVIGATE_TO_CHECKOUT_AND_AUTHENTICATE,
                  NavigationType.BARCODE_SCANNED,
                  barcode)
          ));
    }

    // The null return only fits the Void-returning handler type.
    return null;
  }

  private void printAndClearCurrentCheckinSession(boolean printReceipt) {
    // Fires only when the loaner icon targets checkin, passing printReceipt on with the event; the
    // checkout variant below mirrors this.
    if (sscState.getLoanerIconTargetLocation() == SelfServiceClientLocation.CHECKIN) {
      view.fireEvent(
          new PrintAndClearOperationsEvent(
              PrintAndClearOperationsEvent.PRINT_AND_CLEAR_CHECKIN_OPERATIONS,
              printReceipt)
      );
    }
  }


  private void printAndClearCurrentCheckoutSession(boolean printReceipt) {
    if (sscState.getLoanerIconTargetLocation() == SelfServiceClientLocation.CHECKOUT) {
      view.fireEvent(
          new PrintAndClearOperationsEvent(
              PrintAndClearOperationsEvent.PRINT_AND_CLEAR_CHECKOUT_OPERATIONS,
              printReceipt)
      );
    }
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
    return this.user;
  }


  @Override
  public void handleCleanUp() {
    // Both sessions are cleared with printReceipt false, unlike navigateHome, which passes true.
    printAndClearCurrentCheckoutSession(false);
    printAndClearCurrentCheckinSession(false);
    view.hidePrintStatusButton();
    statusComponent.clearMaterialsList();
    sscState.resetState();
  }

  private void navigateHome(NavigationType navigationType) {
    // These checks read the loaner icon's target location from sscState before resetState runs
    // below.
    printAndClearCurrentCheckinSession(true);
    printAndClearCurrentCheckoutSession(true);
    sscState.resetState();
    view.hidePrintStatusButton();
    statusComponent.clearMaterialsList();
    view.fireEvent(
        new SelfServiceNavigationEvent(
            SelfServiceNavigationEvent.NAVIGATE_HOME,
            navigationType
        )
    );
  }

  private void navigateToCheckout(NavigationType navigationType) {
    view.fireEvent(
        new SelfServiceNavigationEvent(
            SelfServiceNavigationEvent.NAVIGATE_TO_CHECKOUT,
            navigationType
        )
    );
  }

  private void navigateToCheckin(NavigationType navigationType) {
    // Checkin starts from a reset sscState, whereas navigateToCheckout keeps it.
    sscState.resetState();
    view.fireEvent(
        new SelfServiceNavigationEvent(
            SelfServiceNavigationEvent.NAVIGATE_TO_CHECKIN,
            navigationType
        )
    );
  }

  /**
   * Handler for successful fetching status materials. Updates the view with the materials and
   * starts fetching their cover images.
   */
  protected void onSucceededFetchLoanerMaterials(List<MaterialLoanStatusDetails> materials) {
    // The view gets the list as returned; the cover fetch gets only non-null entries because
    // fetchCoverImages calls getters on each one.
    view.updateStatusMaterials(materials);
    fetchCoverImagesTask.runWith(materials
        .stream()
        .filter(Objects::nonNull)
        .collect(Collectors.toList())
    );
  }

  private void populateStatusMaterials() {
    // Reads the loaner id from the summary that login stored in sscState.
    fetchStatusMaterialsTask.runWith(sscState.getLoanerSummary().getLoanerId());
  }

  protected void handleOnFailedShowLoanerStatusTask() {
    view.showErrorFeedbackMessage(
        Translations.translate("messages.selectablestatus.FAILED")
    );

  }

  private void printStatusDetails() {
    // A direct facade call on the calling thread, using the injected user's agency id rather than
    // the login manager's current user used by the materials task.
    LoanerStatus loanerStatus = selfServiceClientExternalFacade.fetchLoanerStatus(user.getAgencyId(),
        sscState.getLoanerSummary().getLoanerId());
    // Same receipt as after login: loaner status, agency and branch names, and an underage model
    // from the configured adulthood balance threshold, with the status template and a translated
    // failure message.
    var printJobConfiguration = new ReceiptPrintJobConfiguration<>(
        new LoanerStatusSummaryModel(
            loanerStatus,
            this.getAgencyName(),
            this.getBranchName(),
            false,
            UnderageLoanerModel.fromLoanerEntity(
                loanerStatus.getLoaner(),
                configurationFacade.getValue(ConfigurationConstants.balanceThresholdOfAdulthood),
                Locale.getDefault()
            )
        ),
        ConfigurationConstants.selfServiceClientPrintStatusTemplate,
        Translations.translate("printing.status.failed.message")
    );

    // The confirmation appears before the job is handed to the print queue.
    view.showOKSentToPrint(Translations.translate("self.service.client.print.message"));
    transformAndPrintService.transformAndAddToPrintQueue(printJobConfiguration);

  }

  private void playNavigationSound() {
    // Played after each barcode that navigates home, to checkin or to checkout.
    soundServiceTask.runWith(SoundConfig.SOUND_NAVIGATION_BARCODE_SCANNED);
  }
}
