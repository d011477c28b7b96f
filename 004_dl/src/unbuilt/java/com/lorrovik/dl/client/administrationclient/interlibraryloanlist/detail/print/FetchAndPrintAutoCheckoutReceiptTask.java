/*
 * BusyTask that prints a checkout receipt for one id. onExecuteWith fetches the receipt data from
 * the ILL print resource under the user's agency. onSucceeded receives that data and builds a
 * CheckoutReceiptPrintModel, adding the login branch name and the loaner's locale. It then wraps
 * the model in a receipt print job with the checkout receipt template and hands the job to the
 * transform-and-print service. ILLPrintHelper starts it through runWith with a material id.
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

import javax.inject.Inject;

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

    @Override
    protected CheckoutReceiptPrintData onExecuteWith(Long argument) {
        // The argument is whatever was passed to runWith, and ILLPrintHelper passes the material
        // id. The user's agency id scopes the lookup.
        return illPrintResource.fetchCheckoutReceiptPrintData(user.getAgencyId(), argument);
    }

    @Override
    protected void onSucceeded(CheckoutReceiptPrintData result) {
        // Mixes fetched data with client-side values: the login branch name comes from
        // LoginBranchManager and the locale is derived from the loaner summary.
        CheckoutReceiptPrintModel checkoutReceiptPrintModel =
                new CheckoutReceiptPrintModel(result.getBibliographicRecordData(),
                                              result.getLoanerSummary(),
                                              result.getMaterialNumber(),
                                              result.getMaterialLoanEntity(),
                                              result.getAgencyName(),
                                              loginBranchManager.getLoginBranchName(),
                                              true,
                                              loanerLocaleHelper.getLocale(result.getLoanerSummary()));

        // The configuration constant selects the checkout receipt template for this model.
        PrintJobConfiguration<CheckoutReceiptPrintModel> printJobConfiguration =
                new ReceiptPrintJobConfiguration(checkoutReceiptPrintModel, ConfigurationConstants.templatePrintCheckoutReceipt);
        transformAndPrintService.transformAndAddToPrintQueue(printJobConfiguration);
    }

}
