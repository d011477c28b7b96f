/*
 * Turns a processed reservation into printed output. printNotesForProcessedReservation walks the
 * result's list of notes and sends each one to a matching private method. Pickup notes, auto-loan
 * receipts and transit notes each build a template print model, wrap it in a
 * ReceiptPrintJobConfiguration with a template constant, and hand it to the
 * TransformAndPrintService queue. Route plans go straight to PrintingUtils as portrait HTML pages.
 * Pickup, auto-loan and transit printing each check their own enable flag in PersistentClientState
 * first and return silently when it is off. The public transit-note overload can also be called on
 * its own, with reservation set to false for a check-in as its parameter doc describes.
 */
package com.lorrovik.dl.client.administrationclient.checkin.helper;

import com.lorrovik.dl.bibliographicrecord.domain.BasicBibliographicRecordModelData;
import com.lorrovik.dl.client.administrationclient.LoginBranchManager;
import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.configuration.PrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.configuration.ReceiptPrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.BranchProvider;
import com.lorrovik.dl.client.administrationclient.task.TransformAndPrintService;
import com.lorrovik.dl.client.administrationclient.util.LoanerLocaleHelper;
import com.lorrovik.dl.client.administrationclient.util.PrintingUtils;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.materialloanbll.domain.ProcessReservationResult;
import com.lorrovik.dl.materialnumber.BibliomatikBarcodeConversion;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.template.model.CheckinTransitNotePrintModel;
import com.lorrovik.dl.template.model.CheckoutReceiptPrintModel;
import com.lorrovik.dl.template.model.PickupNoteReceiptModel;
import com.lorrovik.dl.user.User;

import java.util.Collections;
import java.util.Locale;

import jakarta.inject.Inject;

/**
 * Handles printing for processed reservations.
 */
public class ProcessedReservationPrintHelper {

    @Inject
    private TransformAndPrintService transformAndPrintService;
    @Inject
    private User user;
    @Inject
    private LoginBranchManager loginBranchManager;
    @Inject
    private PersistentClientState persistentClientState;
    @Inject
    private PrintingUtils printingUtils;
    /**
     * Resolves the loaner's pickup branch into a full BranchEntity for the pickup note.
     */
    @Inject
    @Login
    private BranchProvider branchProvider;
    @Inject
    private LoanerLocaleHelper loanerLocaleHelper;

    /**
     * Prints the correct notes based on settings and processReservationResult.
     *
     * @param processReservationResult the processResult which contains the information needed to print.
     */
    public void printNotesForProcessedReservation(final ProcessReservationResult processReservationResult) {
        // A null result or a null note list prints nothing. Each list entry is dispatched
        // separately, so the same note type listed twice is printed twice.
        if (processReservationResult != null && processReservationResult.getNotesToPrint() != null) {
            processReservationResult.getNotesToPrint().forEach((note) -> {
                // Any note type without a case here falls to default and is skipped without error.
                switch (note) {
                    case AUTO_LOAN_RECEIPT:
                        printAutoLoanReceipt(processReservationResult);
                        break;
                    case PICKUP_NOTE:
                        printPickupNotice(processReservationResult);
                        break;
                    case RESERVATION_TRANSIT_NOTE:
                        printTransitNote(processReservationResult);
                        break;
                    case ROUTE_PLAN:
                        printRoutePlan(processReservationResult);
                        break;
                    default:
                        break;
                }
            });
        }
    }

    private void printPickupNotice(final ProcessReservationResult processReservationResult) {
        // The flag is checked before anything else, so no branch lookup or model building happens
        // when pickup-note printing is off.
        if (!persistentClientState.isPickupNotePrintingEnabled()) {
            return;
        }
        // Looks up the branch entity for the loaner's chosen pickup branch so the note can show
        // it. The chain expects the result to carry pickup info with a loaner entity.
        BranchEntity loanerBranch = branchProvider.findBranchEntity(
                processReservationResult.getReservationPickupInfo().getLoanerEntity()
                .getLoanerPickupBranch());

        // The material number is shortened, together with the license number, by
        // BibliomatikBarcodeConversion before it reaches the note. The periodical name here is
        // taken from the pickup info.
        PickupNoteReceiptModel printModel = new PickupNoteReceiptModel(
                processReservationResult.getReservationPickupInfo(), processReservationResult.getMaterialBRData(),
                processReservationResult.getReservationPickupInfo().getLoanerEntity(),
                BibliomatikBarcodeConversion.convertLorrovikNumberToShortVersion(
                        processReservationResult.getMaterialNumber(), processReservationResult.getLicenseNumber()),
                processReservationResult.getReservationPickupInfo().getPeriodicalName(),
                loanerBranch);

        PrintJobConfiguration<PickupNoteReceiptModel> printJobConfiguration =
                new ReceiptPrintJobConfiguration<>(printModel, ConfigurationConstants.templatePrintPickupNoteReceipt);
        transformAndPrintService.transformAndAddToPrintQueue(printJobConfiguration);
    }

    private void printAutoLoanReceipt(final ProcessReservationResult processReservationResult) {
        // This receipt has its own auto-checkout flag, separate from the pickup and transit flags.
        if (!persistentClientState.isAutoCheckoutReceiptPrintingEnabled()) {
            return;
        }
        // Reuses the ordinary checkout receipt model with a one-element list holding the auto-loan
        // response. The true argument sits in the same position as isAutoLoan in
        // CheckoutReceiptPrinterHelper. The locale is the one chosen for the auto-loan loaner.
        CheckoutReceiptPrintModel printModel = new CheckoutReceiptPrintModel(
                Collections.singletonList(processReservationResult.getAutoLoanResponse()),
                processReservationResult.getAutoLoanLoaner(),
                processReservationResult.getAgencyName(),
                persistentClientState.currenctBranchNameProperty().get(),
                true,
                loanerLocaleHelper.getLocale(processReservationResult.getAutoLoanLoaner()));

        PrintJobConfiguration<CheckoutReceiptPrintModel> printJobConfiguration =
                new ReceiptPrintJobConfiguration<>(printModel, ConfigurationConstants.templatePrintCheckoutReceipt);
        transformAndPrintService.transformAndAddToPrintQueue(printJobConfiguration);
    }

    private void printRoutePlan(final ProcessReservationResult processReservationResult) {
        // Route plans have no enable flag, and only a non-empty list is sent to the printer.
        if (!processReservationResult.getRoutePlans().isEmpty()) {
            printingUtils.printHTMLPagesInPortraitOrientation(processReservationResult.getRoutePlans());
        }
    }

    private void printTransitNote(final ProcessReservationResult processReservationResult) {
        // Delegates to the public overload with reservation set to true, so the transit-note flag
        // is checked there. The destination is the name of the pickup info's branch entity, and
        // the periodical name comes from the result itself rather than from the pickup info.
        printTransitNote(processReservationResult.getMaterialBRData(),
                BibliomatikBarcodeConversion.convertLorrovikNumberToShortVersion(
                        processReservationResult.getMaterialNumber(), processReservationResult.getLicenseNumber()),
                true, processReservationResult.getReservationPickupInfo().getBranchEntity().getName(),
                processReservationResult.getPeriodicalName());
    }

    /**
     * Prints the transit note with the correct information.
     *
     * @param brData the brData for the material in the note.
     * @param materialNumber the material number for the material in the note.
     * @param reservation true if it is a reservation, false if it is a checkin.
     * @param branchName the name of the branch the material is going to.
     * @param periodicalName the periodical name.
     */
    public void printTransitNote(final BasicBibliographicRecordModelData brData, final String  materialNumber,
                                 final boolean reservation, final String branchName, final String periodicalName) {
        // This one check covers both the reservation path and direct callers.
        if (!persistentClientState.isTransitNotePrintingEnabled()) {
            return;
        }
        // The sending branch name and the locale both come from the login branch. The locale is
        // built with Locale.forLanguageTag from that branch's country code.
        CheckinTransitNotePrintModel printModel = new CheckinTransitNotePrintModel(brData, materialNumber, reservation,
                    branchName, periodicalName, loginBranchManager.getLoginBranchName(),
                    Locale.forLanguageTag(loginBranchManager.getLoginBranch().getCountryCode()));

        ReceiptPrintJobConfiguration<CheckinTransitNotePrintModel> printJobConfiguration =
                new ReceiptPrintJobConfiguration<>(printModel, ConfigurationConstants.templatePrintTransitNote);
            transformAndPrintService.transformAndAddToPrintQueue(printJobConfiguration);
    }
}
