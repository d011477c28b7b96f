/*
 * Decides which documents to print after an interlibrary loan is updated, by comparing its new
 * status with the old one. It also offers each print as a direct method. Each print starts a
 * separately injected task through runWith. The pickup note, transit note and auto-checkout
 * receipt each depend on a setting in PersistentClientState, while the route plan depends only on
 * status. init runs once after injection and switches the route plan task into forced printing.
 */
package com.lorrovik.dl.client.administrationclient.interlibraryloanlist.detail.print;

import com.lorrovik.dl.client.administrationclient.LoginBranchManager;
import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.checkin.task.PrintRoutePlansOnRequestingAgencyTask;
import com.lorrovik.dl.ill.domain.ILLDetailDTO;
import com.lorrovik.dl.ill.states.InterLibraryLoanStatus;

import java.util.Collections;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

public class ILLPrintHelper {

    @Inject
    private PrintRoutePlansOnRequestingAgencyTask printRoutePlansOnRequestingAgencyTask;

    @Inject
    private FetchAndPrintAutoCheckoutReceiptTask fetchAndPrintAutoCheckoutReceiptTask;

    @Inject
    private FetchAndPrintTransitNoteTask fetchAndPrintTransitNoteTask;

    @Inject
    private FetchAndPrintPickupNoteReceiptTask fetchAndPrintPickupNoteReceiptTask;

    @Inject
    private LoginBranchManager loginBranchManager;

    @Inject
    private PersistentClientState persistentClientState;

    @PostConstruct
    public void init() {
        // Runs once after injection, so every route plan this helper starts is printed with
        // forcing on.
        printRoutePlansOnRequestingAgencyTask.setForcePrinting(true);
    }

    /**
     * The four checks are independent, so one update can start several prints. Each fires only
     * when the loan enters a status, so saving a loan that is already in that status prints
     * nothing new. For example, with auto checkout enabled, an old STATUS_2 status and a new
     * STATUS_4_1_ON_LOAN print a checkout receipt.
     */
    public void determinePrintsToPrintAfterUpdate(ILLDetailDTO illDetailDTO, InterLibraryLoanStatus oldStatus) {
        // print ready for pickup notes
        if (persistentClientState.isPickupNotePrintingEnabled() &&
            InterLibraryLoanStatus.getReadyForPickupSet().contains(illDetailDTO.getStatus()) &&
            !InterLibraryLoanStatus.getReadyForPickupSet().contains(oldStatus) &&
            !InterLibraryLoanStatus.getReturnedSet().contains(oldStatus)) {

            // Reached only on entry into the ready-for-pickup set and not from a returned status,
            // so moving back from returned prints no pickup note.
            printReadyForPickupNote(illDetailDTO.getIllId());
        }

        // transit note
        if (persistentClientState.isTransitNotePrintingEnabled() &&
            illDetailDTO.getStatus() == InterLibraryLoanStatus.STATUS_3_5_ON_THE_WAY_FOR_PICKUP_LOACTION &&
            oldStatus != InterLibraryLoanStatus.STATUS_3_5_ON_THE_WAY_FOR_PICKUP_LOACTION) {

            printTransitNote(illDetailDTO.getIllId());
        }

        // auto checkout
        if (persistentClientState.isAutoCheckoutReceiptPrintingEnabled() &&
            illDetailDTO.getStatus() == InterLibraryLoanStatus.STATUS_4_1_ON_LOAN &&
            (oldStatus.name().startsWith("STATUS_1") ||
             oldStatus.name().startsWith("STATUS_2"))) {

            // The test is on the enum name prefix, so every STATUS_1 or STATUS_2 status qualifies.
            // Coming from STATUS_3_5, for example, prints no receipt.
            printAutoCheckoutReceipt(illDetailDTO);
        }

        // Route list
        if (illDetailDTO.getStatus() == InterLibraryLoanStatus.STATUS_5_2_MATERIAL_SENT_BACK_TO_SUPPLIER &&
            oldStatus != InterLibraryLoanStatus.STATUS_5_2_MATERIAL_SENT_BACK_TO_SUPPLIER) {

            // No client setting gates this print, only the move into STATUS_5_2.
            printRoutePlan(illDetailDTO.getMaterialId());

        }
    }

    public void printReadyForPickupNote(Long illId) {
        fetchAndPrintPickupNoteReceiptTask.runWith(illId);
    }

    public void printAutoCheckoutReceipt(ILLDetailDTO illDetailDTO) {
        // The checkout task receives the material id, while the transit task below receives the
        // interlibrary loan id.
        fetchAndPrintAutoCheckoutReceiptTask.runWith(illDetailDTO.getMaterialId());

        // print transit note after a checkout
        // (if the current branch differs from the pickup branch)
        if (!illDetailDTO.getPickupBranch().equals(loginBranchManager.getLoginBranch())) {
            // A transit note follows the receipt only when the loan's pickup branch differs from
            // the login branch. When they are equal, only the receipt is printed.
            fetchAndPrintTransitNoteTask.runWith(illDetailDTO.getIllId());
        }
    }

    public void printTransitNote(Long illId) {
        fetchAndPrintTransitNoteTask.runWith(illId);
    }

    public void printRoutePlan(Long materialId) {
        // A null material id prints no route plan. Otherwise the single id is wrapped in a
        // one-element list, the form the route plan task takes.
        if (materialId != null) {
            printRoutePlansOnRequestingAgencyTask.runWith(Collections.singletonList(materialId));
        }
    }

}
