/*
 * Fetches pickup note data for an interlibrary loan and queues a pickup note print. onExecuteWith
 * loads the data by the user's agency id and the ILL id. onSucceeded resolves the loaner's pickup
 * branch and builds a PickupNoteReceiptModel from the reservation pickup info, bibliographic data,
 * item number and periodical name. It sends the model to TransformAndPrintService with the pickup
 * note template.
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

import jakarta.inject.Inject;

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
        return illPrintResource.fetchPickupNoteReceiptData(user.getAgencyId(), illId);
    }

    @Override
    protected void onSucceeded(PickupNoteReceiptData result) {
        LoanerEntity loanerEntity = result.getReservationPickupInfo().getLoanerEntity();
        // When the pickup info has no loaner, the lookup is skipped and a null branch goes into
        // the model. Otherwise the loaner's pickup branch id is looked up, so
        // getReservationPickupInfo itself must be non-null.
        BranchEntity loanerBranch = loanerEntity == null ? null : branchProvider.findBranchEntity(loanerEntity.getPickupBranchId());

        PickupNoteReceiptModel pickupNoteReceiptModel =
                new PickupNoteReceiptModel(result.getReservationPickupInfo(),
                        result.getBibliographicRecordData(),
                        result.getReservationPickupInfo().getLoanerEntity(),
                        result.getItemNumber(),
                        result.getReservationPickupInfo().getPeriodicalName(),
                        loanerBranch
                );

        PrintJobConfiguration<PickupNoteReceiptModel> printJobConfiguration =
                new ReceiptPrintJobConfiguration(pickupNoteReceiptModel, ConfigurationConstants.templatePrintPickupNoteReceipt);

        transformAndPrintService.transformAndAddToPrintQueue(printJobConfiguration);
    }
}
