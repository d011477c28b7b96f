/*
 * BusyTask that prints a pickup note for one interlibrary loan id. onExecuteWith fetches the
 * pickup note data under the user's agency. onSucceeded takes the loaner from the reservation
 * pickup info and looks up that loaner's pickup branch through the login-qualified branch
 * provider. It then builds a PickupNoteReceiptModel from the fetched parts and that branch, and
 * queues it with the pickup note template.
 */
package com.lorrovik.dl.client.administrationclient.interlibraryloanlist.detail.print;

import com.lorrovik.dl.client.administrationclient.configuration.PrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.configuration.ReceiptPrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.BranchProvider;
import com.lorrovik.dl.client.administrationclient.task.TransformAndPrintService;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.ill.api.ILLPrintResource;
import com.lorrovik.dl.ill.domain.PickupNoteReceiptData;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.template.model.PickupNoteReceiptModel;
import com.lorrovik.dl.user.User;

import javax.inject.Inject;

public class FetchAndPrintPickupNoteReceiptTask extends BusyTask<PickupNoteReceiptData, Long> {

    @Inject
    private User user;

    @Inject
    private TransformAndPrintService transformAndPrintService;

    @Login
    @Inject
    private BranchProvider branchProvider;

    @Inject
    private ILLPrintResource illPrintResource;

    @Override
    protected PickupNoteReceiptData onExecuteWith(Long illId) {
        // The id comes from runWith, and ILLPrintHelper passes the interlibrary loan id here.
        return illPrintResource.fetchPickupNoteReceiptData(user.getAgencyId(), illId);
    }

    @Override
    protected void onSucceeded(PickupNoteReceiptData result) {
        LoanerEntity loanerEntity = result.getReservationPickupInfo().getLoanerEntity();
        // When the pickup info has no loaner, the branch lookup is skipped and the model gets a
        // null branch. Otherwise the branch is found from the loaner's pickup branch id.
        BranchEntity loanerBranch = loanerEntity == null ? null : branchProvider.findBranchEntity(loanerEntity.getPickupBranchId());

        // The loaner argument is read again from the pickup info, so it is the same value as
        // loanerEntity above, null included.
        PickupNoteReceiptModel pickupNoteReceiptModel =
                new PickupNoteReceiptModel(result.getReservationPickupInfo(),
                                           result.getBibliographicRecordData(),
                                           result.getReservationPickupInfo().getLoanerEntity(),
                                           result.getItemNumber(),
                                           result.getReservationPickupInfo().getPeriodicalName(),
                                           loanerBranch);
        // The configuration constant selects the pickup note template for this model.
        PrintJobConfiguration<PickupNoteReceiptModel> printJobConfiguration =
                new ReceiptPrintJobConfiguration(pickupNoteReceiptModel, ConfigurationConstants.templatePrintPickupNoteReceipt);
        transformAndPrintService.transformAndAddToPrintQueue(printJobConfiguration);
    }

}
