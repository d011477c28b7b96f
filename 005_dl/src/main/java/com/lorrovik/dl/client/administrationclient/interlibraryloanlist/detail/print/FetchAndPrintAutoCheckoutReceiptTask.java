/*
 * Fetches checkout receipt data for one item and queues a printed receipt for it. onExecuteWith
 * asks ILLPrintResource for the data, scoped by the current user's agency id. onSucceeded takes
 * that result and combines it with the login branch name and the loaner's locale into a
 * CheckoutReceiptPrintModel. It then hands the model to TransformAndPrintService with the checkout
 * receipt template.
 */
package com.lorrovik.dl.client.administrationclient.interlibraryloanlist.detail.print;

import com.lorrovik.dl.client.administrationclient.LoginBranchManager;
import com.lorrovik.dl.client.administrationclient.configuration.PrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.configuration.ReceiptPrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.task.TransformAndPrintService;
import com.lorrovik.dl.client.administrationclient.util.LoanerLocaleHelper;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.ill.api.ILLPrintResource;
import com.lorrovik.dl.ill.domain.CheckoutReceiptPrintData;
import com.lorrovik.dl.template.model.CheckoutReceiptPrintModel;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

public class FetchAndPrintAutoCheckoutReceiptTask extends BusyTask<CheckoutReceiptPrintData, Long> {
    @Inject
    private User user;

    @Inject
    private ILLPrintResource illPrintResource;

    @Inject
    private LoginBranchManager loginBranchManager;

    @Inject
    private TransformAndPrintService transformAndPrintService;

    @Inject
    private LoanerLocaleHelper loanerLocaleHelper;

    /**
     * The Long argument is whatever runWith was given; ILLPrintHelper passes the loan's material
     * id here, not the ILL id.
     */
    @Override
    protected CheckoutReceiptPrintData onExecuteWith(Long argument) {
        return illPrintResource.fetchCheckoutReceiptPrintData(user.getAgencyId(), argument);
    }

    @Override
    protected void onSucceeded(CheckoutReceiptPrintData result) {
        // The login branch name comes from LoginBranchManager, not from the fetched data. The
        // locale is chosen per loaner by LoanerLocaleHelper from the loaner summary.
        CheckoutReceiptPrintModel checkoutReceiptPrintModel = new CheckoutReceiptPrintModel(
                result.getBibliographicRecordData(),
                result.getLoanerSummary(),
                result.getMaterialNumber(),
                result.getMaterialLoanEntity(),
                result.getAgencyName(),
                loginBranchManager.getLoginBranchName(),
                true,
                loanerLocaleHelper.getLocale(result.getLoanerSummary()));

        PrintJobConfiguration<CheckoutReceiptPrintModel> printJobConfiguration =
                new ReceiptPrintJobConfiguration(checkoutReceiptPrintModel, ConfigurationConstants.templatePrintCheckoutReceipt);

        transformAndPrintService.transformAndAddToPrintQueue(printJobConfiguration);
    }
}
