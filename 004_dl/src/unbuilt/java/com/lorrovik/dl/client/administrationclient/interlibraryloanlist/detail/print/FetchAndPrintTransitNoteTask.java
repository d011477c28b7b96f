/*
 * BusyTask that prints a transit note for one interlibrary loan id. onExecuteWith fetches the
 * transit note data under the user's agency. onSucceeded builds a CheckinTransitNotePrintModel
 * from it, adding the login branch name, and queues it with the transit note template.
 */
package com.lorrovik.dl.client.administrationclient.interlibraryloanlist.detail.print;

import com.lorrovik.dl.client.administrationclient.LoginBranchManager;
import com.lorrovik.dl.client.administrationclient.configuration.PrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.configuration.ReceiptPrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.task.TransformAndPrintService;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.ill.api.ILLPrintResource;
import com.lorrovik.dl.ill.domain.TransitNotePrintData;
import com.lorrovik.dl.template.model.CheckinTransitNotePrintModel;
import com.lorrovik.dl.user.User;

import java.util.Locale;

import javax.inject.Inject;

public class FetchAndPrintTransitNoteTask extends BusyTask<TransitNotePrintData, Long> {

    @Inject
    private User user;

    @Inject
    private ILLPrintResource illPrintResource;

    @Inject
    private TransformAndPrintService transformAndPrintService;

    @Inject
    private LoginBranchManager loginBranchManager;

    @Override
    protected TransitNotePrintData onExecuteWith(Long argument) {
        // The id comes from runWith, and ILLPrintHelper passes the interlibrary loan id in both
        // places that start this task.
        return illPrintResource.fetchTransitNotePrintData(user.getAgencyId(), argument);
    }

    @Override
    protected void onSucceeded(TransitNotePrintData result) {
        // The locale is the JVM default, unlike the checkout receipt, which takes its locale from
        // the loaner summary.
        CheckinTransitNotePrintModel transitNotePrintModel =
                new CheckinTransitNotePrintModel(result.getBibliographicRecordData(), result.getMaterialNumber(), true,
                                                 result.getPickupBranchName(), result.getPeriodicalName(),
                                                 loginBranchManager.getLoginBranchName(), Locale.getDefault());

        PrintJobConfiguration<CheckinTransitNotePrintModel> printJobConfiguration =
                new ReceiptPrintJobConfiguration(transitNotePrintModel, ConfigurationConstants.templatePrintTransitNote);
        // The transform-and-print service receives the finished configuration and adds it to the
        // print queue.
        transformAndPrintService.transformAndAddToPrintQueue(printJobConfiguration);
    }

}
