/*
 * Decides which slips to print after an interlibrary loan changes status and starts the matching
 * print tasks. determinePrintsToPrintAfterUpdate compares the new status with the old one and
 * fires each slip kind only on entry into the relevant status. Each slip is gated by its
 * PersistentClientState setting, except route plans. Several slips can fire from one update, and
 * the public print methods can also be called directly.
 */
package com.lorrovik.dl.client.administrationclient.interlibraryloanlist.detail.print;

import com.lorrovik.dl.client.administrationclient.LoginBranchManager;
import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.checkin.task.PrintRoutePlansOnRequestingAgencyTask;
import com.lorrovik.dl.ill.domain.ILLDetailDTO;
import com.lorrovik.dl.ill.states.InterLibraryLoanStatus;

import jakarta.annotation.PostConstruct;
import jakarta.inject.Inject;

import java.util.Collections;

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

    /**
     * Route plans started from this helper are always forced; this is set once, after injection,
     * on the injected task instance.
     */
    @PostConstruct
    public void init() {
        printRoutePlansOnRequestingAgencyTask.setForcePrinting(true);
    }


    public void determinePrintsToPrintAfterUpdate(ILLDetailDTO illDetailDTO, InterLibraryLoanStatus oldStatus) {
        // The pickup note prints when the loan moves into the ready-for-pickup set from a status
        // that is in neither that set nor the returned set.
        if (persistentClientState.isPickupNotePrintingEnabled() && InterLibraryLoanStatus.getReadyForPickupSet().contains(illDetailDTO.getStatus())
                && !InterLibraryLoanStatus.getReadyForPickupSet().contains(oldStatus)
                && !InterLibraryLoanStatus.getReturnedSet().contains(oldStatus)
        ) {
            printReadyForPickupNote(illDetailDTO.getIllId());
        }

        if (persistentClientState.isTransitNotePrintingEnabled() && illDetailDTO.getStatus() == InterLibraryLoanStatus.STATUS_3_5_ON_THE_WAY_FOR_PICKUP_LOACTION
                && oldStatus != InterLibraryLoanStatus.STATUS_3_5_ON_THE_WAY_FOR_PICKUP_LOACTION) {
            printTransitNote(illDetailDTO.getIllId());
        }

        // Only old statuses whose names start with STATUS_1 or STATUS_2 qualify, so a move from
        // STATUS_3_5 to STATUS_4_1 prints no receipt. oldStatus is dereferenced here, so it must
        // be non-null when this check is reached.
        if (persistentClientState.isAutoCheckoutReceiptPrintingEnabled() && illDetailDTO.getStatus() == InterLibraryLoanStatus.STATUS_4_1_ON_LOAN
                && (oldStatus.name().startsWith("STATUS_1") || oldStatus.name().startsWith("STATUS_2"))) {
            printAutoCheckoutReceipt(illDetailDTO);
        }

        // Route plans have no enable setting and print on entry into STATUS_5_2.
        if (illDetailDTO.getStatus() == InterLibraryLoanStatus.STATUS_5_2_MATERIAL_SENT_BACK_TO_SUPPLIER
                && oldStatus != InterLibraryLoanStatus.STATUS_5_2_MATERIAL_SENT_BACK_TO_SUPPLIER) {
            printRoutePlan(illDetailDTO.getMaterialId());
        }
    }

    public void printReadyForPickupNote(Long illId) {
        fetchAndPrintPickupNoteReceiptTask.runWith(illId);
    }

    public void printAutoCheckoutReceipt(ILLDetailDTO illDetailDTO) {
        fetchAndPrintAutoCheckoutReceiptTask.runWith(illDetailDTO.getMaterialId());

        // A transit note is also printed when the pickup branch differs from the login branch;
        // getPickupBranch must be non-null here.
        if (!illDetailDTO.getPickupBranch().equals(loginBranchManager.getLoginBranch())) {
            fetchAndPrintTransitNoteTask.runWith(illDetailDTO.getIllId());
        }
    }

    public void printTransitNote(Long illId) {
        fetchAndPrintTransitNoteTask.runWith(illId);
    }


    public void printRoutePlan(Long materialId) {
        // A loan with no material id prints no route plan.
        if (materialId != null) {
            printRoutePlansOnRequestingAgencyTask.runWith(Collections.singletonList(materialId));
        }
    }

}
