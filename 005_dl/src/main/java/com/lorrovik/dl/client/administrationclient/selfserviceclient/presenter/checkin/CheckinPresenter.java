/*
 * Runs the online self-service check-in screen. Each barcode not already seen in this session goes
 * through an asynchronous task, which builds a scan request from the login branch, the sorting
 * profile and client settings and sends it to the external facade. Results other than
 * MATERIAL_NOT_FOUND go into a session list that blocks repeat scans and drives feedback messages
 * with sounds, loaner info and pickup-note printing. A not-found result instead re-checks the
 * barcode as a loaner card; on a match the session is cleared, the user is logged out and the
 * screen moves to checkout. printAndClearOperations turns the session list into grouped receipts
 * through CheckinReceiptModelBuilder, and handleCleanUp then resets the shared state, the list and
 * the view.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter.checkin;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.client.administrationclient.LoginBranchManager;
import com.lorrovik.dl.client.administrationclient.configuration.PrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.configuration.ReceiptPrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.component.FeedbackMessageCellData;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.component.FeedbackMessageType;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.controller.operationCommon.OperationCommonView;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.enumeration.NavigationType;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.enumeration.SelfServiceClientLocation;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.event.SelfServiceNavigationEvent;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.feedbackMessageSoundService.FeedbackMessageSoundService;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter.SelfServiceClientExternalFacade;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.task.SelfServiceTask;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.task.VerifyLoanerBarcodeTask;
import com.lorrovik.dl.client.administrationclient.task.TransformAndPrintService;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.sortingprofilemanager.SortingProfileManager;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.materialloanbll.domain.CheckinResponseState;
import com.lorrovik.dl.materialloanbll.domain.ProcessMaterialAndReservationNotes;
import com.lorrovik.dl.materialloanbll.domain.ProcessReservationResult;
import com.lorrovik.dl.materialloanbll.domain.checkin.MaterialScanInput;
import com.lorrovik.dl.materialloanbll.domain.checkin.MaterialScanOutput;
import com.lorrovik.dl.materialnumber.BibliomatikBarcodeConversion;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.CirculationBibliographicRecordData;
import com.lorrovik.dl.template.model.CheckinReceiptLoanerPrintModel;
import com.lorrovik.dl.template.model.PickupNoteReceiptModel;
import com.lorrovik.dl.translation.client.Translations;

import jakarta.enterprise.inject.Typed;
import jakarta.inject.Inject;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@Typed(CheckinPresenter.class)
public class CheckinPresenter extends CheckinAbstractPresenter {

    /**
     * Takes a scanned barcode and yields the scan output; its work and its success handler are set
     * up in initializeCheckinMaterialTask.
     */
    @Inject
    private SelfServiceTask<MaterialScanOutput, String> checkinMaterialTask;

    @Inject
    private SelfServiceClientExternalFacade selfServiceClientExternalFacade;

    @Inject
    private LoginBranchManager loginBranchManager;

    @Inject
    private CheckinReceiptModelBuilder checkinReceiptModelBuilder;

    @Inject
    private TransformAndPrintService transformAndPrintService;

    @Inject
    private ConfigurationFacade configurationFacade;

    @Inject
    private SortingProfileManager sortingProfileManager;

    @Inject
    private FeedbackMessageSoundService feedbackMessageSoundService;

    @Inject
    private VerifyLoanerBarcodeTask verifyLoanerBarcodeTask;

    /**
     * Looks up a branch entity by id; its only use is filling the pickup branch on pickup-note
     * receipts.
     */
    @Inject
    private BusyTask<BranchEntity, BranchId> fetchBranchTask;

    /**
     * Session results in scan order, excluding MATERIAL_NOT_FOUND; they back duplicate-scan
     * detection and receipt printing, and only handleCleanUp empties the list.
     */
    private List<MaterialScanOutput> checkinAndProcessResults = new ArrayList<>();

    @Override
    public void initialize(OperationCommonView view) {
        super.initialize(view);
        // The tasks must be wired before any scan arrives, because handleScannedMaterial runs
        // checkinMaterialTask directly.
        initializeTasks();
        // The check-in task calls Optional.get on the sorting profile, so a missing profile is
        // reported here first and the session is cleared; the tasks still stay wired.
        if (!sortingProfileManager.getSortingProfileId().isPresent()) {
            view.showErrorFeedbackMessage(Translations.translate("ssc.checkin.error.NO_SORTING_PROFILE"));
            handleCleanUp();
        }
    }

    private void initializeTasks() {
        initializeCheckinMaterialTask();
        initializeVerifyLoanerBarcodeTask();
        initializeFetchBranchTask();
    }

    private void initializeFetchBranchTask() {
        // The branch is resolved under the current user's agency.
        fetchBranchTask.onExecuteWith(input -> selfServiceClientExternalFacade.findBranchEntity(user.getAgencyId(), input));
    }

    private void initializeCheckinMaterialTask() {
        // The task input is the raw barcode, used unchanged as the item number.
        checkinMaterialTask.onExecuteWith(input -> {
            String itemNumber = input;
            BranchId branchId = loginBranchManager.getLoginBranch();
            boolean fulfillReservations = persistentClientState.isFulfillReservationsEnabledInSSC();
            boolean sscAllowCheckinWithPaidCompensation = persistentClientState.getSscAllowCheckinWithPaidCompensation();
            // The forbid flag is the inverse of the allow setting, so allowing check-in with paid
            // compensation (true) sends forbid=false. Reservations are considered only when
            // fulfilment is enabled in the client, and they are always processed after check-in.
            MaterialScanInput materialScanInput = MaterialScanInput.MaterialScanInputBuilder.builderFromScannedMaterial(user.getAgencyId(), itemNumber, branchId).withConsiderReservationsAtCheckin(fulfillReservations)
                    .processReservationsAfterCheckin().withSelfServiceClientForbidCheckinWithPaidCompensation(!sscAllowCheckinWithPaidCompensation).withSortingProfileId(sortingProfileManager.getSortingProfileId().get()).build();
            return selfServiceClientExternalFacade.scanMaterial(user.getAgencyId(), materialScanInput);
        });
        // Only the success path is handled here; each result goes to materialCheckedIn.
        checkinMaterialTask.onSucceeded(this::materialCheckedIn);
    }

    private void initializeVerifyLoanerBarcodeTask() {
        verifyLoanerBarcodeTask.onSucceeded(loanerExists -> {
            // Boolean.TRUE.equals treats a null result the same as false.
            if (Boolean.TRUE.equals(loanerExists)) {
                // The session is cleared before logout so the next user starts empty. The barcode
                // is passed along as BARCODE_SCANNED so the checkout screen can authenticate with
                // it.
                handleCleanUp();
                view.logoutKeycloak(() -> {
                    view.fireEvent(new SelfServiceNavigationEvent(SelfServiceNavigationEvent.NAVIGATE_TO_CHECKOUT_AND_AUTHENTICATE, NavigationType.BARCODE_SCANNED, verifyLoanerBarcodeTask.getBarcode()));
                });
            } else {
                // The material-not-found message shown here is the one materialCheckedIn stored on
                // the task before running it.
                showFeedbackMessageForResponse(verifyLoanerBarcodeTask.getFeedbackMessageCellData());
                view.updateLoanerInfo("");
            }
        });
    }

    @Override
    public void printAndClearOperations() {
        // A receipt is attempted only when something was scanned and receipt printing is possible;
        // cleanup at the end happens either way.
        if (!checkinAndProcessResults.isEmpty() && isCheckinReceiptPrintingPossible()) {
            List<CheckinReceiptLoanerPrintModel> printModels = checkinReceiptModelBuilder.getReceiptModelsFromWorkflowOutput(getAgencyName(), getBranchName(), checkinAndProcessResults);
            // The builder keeps only CHECKED_IN outputs, so the list can be empty even when there
            // are results, for example when every item was discarded.
            if (!printModels.isEmpty()) {
                PrintJobConfiguration<CheckinReceiptLoanerPrintModel> printJobConfiguration = new ReceiptPrintJobConfiguration(printModels, ConfigurationConstants.templatePrintCheckinReceipt);
                transformAndPrintService.transformAndSSCPrint(printJobConfiguration);
            }
        }
        handleCleanUp();
    }

    @Override
    protected void handleScannedMaterial(String barcode) {
        // A barcode that matches an earlier result's material number re-shows the first match's
        // message instead of calling the backend again, so the same item is not checked in twice.
        List<MaterialScanOutput> checkinProcessResultsForBarcode = getCheckinAndProcessResultsForBarcode(barcode);
        if (checkinProcessResultsForBarcode.isEmpty()) {
            checkinMaterialTask.runWith(barcode);
        } else {
            FeedbackMessageCellData feedbackMessage = createFeedbackMessageForResult(checkinProcessResultsForBarcode.get(0));
            showFeedbackMessageForResponse(feedbackMessage);
        }
    }

    private List<MaterialScanOutput> getCheckinAndProcessResultsForBarcode(String barcode) {
        // The match uses exact string equality between the barcode and the stored material number.
        return checkinAndProcessResults.stream().filter(checkinAndProcessResult -> checkinAndProcessResult.getMaterialLoanInfo().getMaterialNumber().equals(barcode)).collect(Collectors.toList());
    }

    protected void materialCheckedIn(MaterialScanOutput checkinAndProcessResult) {
        FeedbackMessageCellData feedbackMessage = createFeedbackMessageForResult(checkinAndProcessResult);
        // Not-found results are not stored, so scanning the same barcode again goes back to the
        // backend.
        if (checkinAndProcessResult.getCheckinResponseState() != CheckinResponseState.MATERIAL_NOT_FOUND) {
            checkinAndProcessResults.add(checkinAndProcessResult);
            showFeedbackMessageForResponse(feedbackMessage);
            showLoanerInfoForResponse(checkinAndProcessResult);
            // The pickup note prints at once, item by item, while the check-in receipt waits for
            // printAndClearOperations.
            printPickupNoteIfNeeded(checkinAndProcessResult);
        } else {
            // Unknown material: the scanned barcode may belong to a loaner instead
            verifyLoanerBarcodeTask.setFeedbackMessageCellData(feedbackMessage);
            // The barcode is read again from the barcode property, not from the result.
            verifyLoanerBarcodeTask.runWith(barcodeProperty().get());
        }
    }

    private FeedbackMessageCellData createFeedbackMessageForResult(MaterialScanOutput checkinAndProcessResult) {
        FeedbackMessageCellData feedbackMessage;
        // Checks run in order: the error states first, then reserved, then CHECKIN_AFTER_CHECKOUT.
        // A reserved item that is also a check-in after checkout therefore shows the sorting
        // message. Any other state, such as CHECKED_IN, gets the OK message.
        if (checkinAndProcessResult.getCheckinResponseState() == CheckinResponseState.CANNOT_CHECKIN_COMPENSATION_PAID) {
            feedbackMessage = createCannotCheckinCompensationPaidFeedbackMessage(checkinAndProcessResult.getMaterialLoanInfo().getBrData());
        } else if (checkinAndProcessResult.getCheckinResponseState() == CheckinResponseState.MATERIAL_DISCARDED) {
            feedbackMessage = createMaterialDiscardedFeedbackMessage(checkinAndProcessResult.getMaterialLoanInfo().getBrData());
        } else if (checkinAndProcessResult.getCheckinResponseState() == CheckinResponseState.MATERIAL_NOT_FOUND) {
            feedbackMessage = createMaterialNotFoundFeedbackMessage();
        } else if (checkinAndProcessResult.getCheckinResponseState() == CheckinResponseState.MATERIAL_DISCARDED_WITH_COMPENSATION_PAID) {
            feedbackMessage = createMaterialDiscardedWithCompensationPaidFeedbackMessage(checkinAndProcessResult.getMaterialLoanInfo().getBrData());
        } else if (isMaterialReserved(checkinAndProcessResult)) {
            feedbackMessage = createReservedFeedbackMessage(checkinAndProcessResult);
        } else if (checkinAndProcessResult.getCheckinResponseState() == CheckinResponseState.CHECKIN_AFTER_CHECKOUT){
            feedbackMessage = createCheckinAfterCheckoutFeedbackMessage(checkinAndProcessResult.getMaterialLoanInfo().getBrData());
        } else {
            feedbackMessage = createOKFeedbackMessage(checkinAndProcessResult);
        }
        return feedbackMessage;
    }

    private FeedbackMessageCellData createCheckinAfterCheckoutFeedbackMessage(CirculationBibliographicRecordData brData) {
        return new FeedbackMessageCellData(Translations.translate("self.service.client.checkin.feedback.CHECKIN_AFTER_CHECKOUT"), brData, FeedbackMessageType.INFO);
    }

    private FeedbackMessageCellData createCannotCheckinCompensationPaidFeedbackMessage(CirculationBibliographicRecordData bibliographicRecordData) {
        // Unlike the other messages, this text comes from a configuration value, not a translation
        // key.
        return new FeedbackMessageCellData(configurationFacade.getValue(ConfigurationConstants.sscCheckinFailedBecauseOfPaidCompensationErrorMessage), bibliographicRecordData, FeedbackMessageType.ERROR);
    }

    private FeedbackMessageCellData createMaterialDiscardedFeedbackMessage(CirculationBibliographicRecordData circulationBibliographicRecordData) {
        return new FeedbackMessageCellData(Translations.translate("self.service.client.checkin.feedback.MATERIAL_DISCARDED"), circulationBibliographicRecordData, FeedbackMessageType.ERROR);
    }

    private FeedbackMessageCellData createMaterialNotFoundFeedbackMessage() {
        // No bibliographic data is attached because the material is unknown.
        return new FeedbackMessageCellData(Translations.translate("self.service.client.checkin.feedback.MATERIAL_NOT_FOUND"), null, FeedbackMessageType.ERROR);
    }

    private FeedbackMessageCellData createMaterialDiscardedWithCompensationPaidFeedbackMessage(CirculationBibliographicRecordData circulationBibliographicRecordData) {
        return new FeedbackMessageCellData(Translations.translate("self.service.client.checkin.feedback.MATERIAL_DISCARDED_WITH_COMPENSATION_PAID"), circulationBibliographicRecordData, FeedbackMessageType.ERROR);
    }

    private FeedbackMessageCellData createReservedFeedbackMessage(MaterialScanOutput checkinAndProcessResult) {
        // A missing sorting message becomes an empty string. Reserved items are shown as INFO,
        // while ordinary ones use the same text as OK.
        String sortingMessage = checkinAndProcessResult.getSortingMessage() != null ? checkinAndProcessResult.getSortingMessage() : "";
        return new FeedbackMessageCellData(sortingMessage, checkinAndProcessResult.getMaterialLoanInfo().getBrData(), FeedbackMessageType.INFO);
    }

    private FeedbackMessageCellData createOKFeedbackMessage(MaterialScanOutput checkinAndProcessResult) {
        String sortingMessage = checkinAndProcessResult.getSortingMessage() != null ? checkinAndProcessResult.getSortingMessage() : "";
        return new FeedbackMessageCellData(sortingMessage, checkinAndProcessResult.getMaterialLoanInfo().getBrData(), FeedbackMessageType.OK);
    }

    private void showFeedbackMessageForResponse(FeedbackMessageCellData feedbackMessage) {
        view.addFeedBackMessage(feedbackMessage);
        feedbackMessageSoundService.playSound(feedbackMessage);
    }

    private void showLoanerInfoForResponse(MaterialScanOutput checkinOutput) {
        // The loaner is shown, and the session marked authenticated, only when the output carries
        // a summary and the configuration enables it. Otherwise both are cleared, so a scan
        // without a loaner undoes the previous loaner display.
        if (checkinOutput.getLoanerSummary() != null && shouldShowLoanerSummary()) {
            sscState.setLoanerSummary(checkinOutput.getLoanerSummary());
            sscState.setLoanerIconTargetLocation(SelfServiceClientLocation.STATUS);
            sscState.setIsAuthenticated(true);
            view.updateLoanerInfo(checkinOutput.getLoanerSummary());
        } else {
            view.updateLoanerInfo("");
            sscState.setIsAuthenticated(false);
        }
    }

    private boolean shouldShowLoanerSummary() {
        return configurationFacade.getValue(ConfigurationConstants.selfServiceClientShowPatronSummaryAtCheckIn);
    }

    private void printPickupNoteIfNeeded(MaterialScanOutput checkinAndProcessResult) {
        if (isMaterialReserved(checkinAndProcessResult) && isPickupNoteReceiptPrintingPossible()) {
            ProcessReservationResult processReservationResult = checkinAndProcessResult.getProcessReservationResult();
            // The branch lookup runs asynchronously; the receipt is built in the success callback
            // once the pickup branch entity is available.
            fetchBranchTask.runWith(processReservationResult.getReservationPickupInfo().getLoanerEntity().getLoanerPickupBranch());
            fetchBranchTask.onSucceeded(branch -> {
                PickupNoteReceiptModel printModel = new PickupNoteReceiptModel(processReservationResult.getReservationPickupInfo(),
                        processReservationResult.getMaterialBRData(),
                        processReservationResult.getReservationPickupInfo().getLoanerEntity(),
                        BibliomatikBarcodeConversion.convertLorrovikNumberToShortVersion(processReservationResult.getMaterialNumber(), processReservationResult.getLicenseNumber()),
                        processReservationResult.getReservationPickupInfo().getPeriodicalName(), branch);
                PrintJobConfiguration<PickupNoteReceiptModel> printJobConfiguration = new ReceiptPrintJobConfiguration(printModel, ConfigurationConstants.templatePrintPickupNoteReceipt);
                transformAndPrintService.transformAndSSCPrint(printJobConfiguration);
            });
        }
    }

    private boolean isMaterialReserved(MaterialScanOutput checkinAndProcessResult) {
        // Counts as reserved only when there is exactly one note and it is PICKUP_NOTE. For
        // example, [PICKUP_NOTE, other] or an empty list does not count.
        return checkinAndProcessResult.getProcessReservationResult() != null
                && checkinAndProcessResult.getProcessReservationResult().getNotesToPrint() != null
                && checkinAndProcessResult.getProcessReservationResult().getNotesToPrint().size() == 1
                && checkinAndProcessResult.getProcessReservationResult().getNotesToPrint().get(0) == ProcessMaterialAndReservationNotes.PICKUP_NOTE;
    }

    @Override
    public void handleCleanUp() {
        // Clears the shared state, the session list and the feedback list together. It is used at
        // start-up without a profile, on a loaner match and after printing.
        sscState.resetState();
        checkinAndProcessResults.clear();
        view.resetFeedBackMessagesList();
    }
}
