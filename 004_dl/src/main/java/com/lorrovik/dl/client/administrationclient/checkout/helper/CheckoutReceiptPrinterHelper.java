/*
 * Prints a checkout receipt for a list of checkout responses, then starts route-plan printing for
 * those responses that carry a requesting agency id. handlePrinting fills the receipt model with
 * the active agency name, the current branch name and the loaner's locale, queues it through
 * TransformAndPrintService, and then calls printRoutePlansForCheckoutResponses. That method keeps
 * only the responses with a requesting agency id and, if any remain, runs the injected
 * PrintRoutePlansOnSupplyingAgencyTask with them. No enable flag is checked here before the
 * receipt is queued.
 */
package com.lorrovik.dl.client.administrationclient.checkout.helper;

import com.lorrovik.dl.client.administrationclient.LoginBranchManager;
import com.lorrovik.dl.client.administrationclient.checkin.task.PrintRoutePlansOnSupplyingAgencyTask;
import com.lorrovik.dl.client.administrationclient.configuration.PrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.configuration.ReceiptPrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ActiveAgencyProvider;
import com.lorrovik.dl.client.administrationclient.task.TransformAndPrintService;
import com.lorrovik.dl.client.administrationclient.util.LoanerLocaleHelper;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.material.PrintRoutePlanOnSupplyingAgencyRequest;
import com.lorrovik.dl.materialloan.domain.LoanerSummary;
import com.lorrovik.dl.materialloanbll.domain.CheckoutResponse;
import com.lorrovik.dl.organisation.AgencyEntity;
import com.lorrovik.dl.template.model.CheckoutReceiptPrintModel;

import java.util.List;
import java.util.stream.Collectors;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

/**
 * As a singleton, the helper holds a single injected route-plan task instance that every call
 * uses.
 */
@Singleton
public class CheckoutReceiptPrinterHelper {

    @Inject
    @Login
    private ActiveAgencyProvider activeAgencyProvider;

    @Inject
    private LoginBranchManager loginBranchManager;

    @Inject
    private TransformAndPrintService transformAndPrintService;

    @Inject
    private LoanerLocaleHelper loanerLocaleHelper;

    @Inject
    private PrintRoutePlansOnSupplyingAgencyTask printRoutePlansOnSupplyingAgencyTask;

    public void handlePrinting(final List<CheckoutResponse> checkoutResponses,
                               final LoanerSummary loanerSummary,
                               final boolean isAutoLoan) {

        // The agency name is read from the provider's cached data rather than fetched again.
        final String agencyName = activeAgencyProvider.getCachedData().getName();
        final String branchName = loginBranchManager.currenctBranchNameProperty().get();

        CheckoutReceiptPrintModel printModel = new CheckoutReceiptPrintModel(checkoutResponses, loanerSummary, agencyName,
                branchName, isAutoLoan, loanerLocaleHelper.getLocale(loanerSummary));

        PrintJobConfiguration<CheckoutReceiptPrintModel> printJobConfiguration = new ReceiptPrintJobConfiguration<>(
                printModel, ConfigurationConstants.templatePrintCheckoutReceipt);

        transformAndPrintService.transformAndAddToPrintQueue(printJobConfiguration);

        // Route plans are started only after the receipt job is queued. When no response has a
        // requesting agency, nothing further happens.
        printRoutePlansForCheckoutResponses(checkoutResponses);
    }

    public void printRoutePlansForCheckoutResponses(final List<CheckoutResponse> checkoutResponses) {
        // Each kept response becomes one request pairing its material id with its requesting
        // agency. For example, three responses of which one has a requesting agency yield a
        // one-element list.
        final List<PrintRoutePlanOnSupplyingAgencyRequest> printRoutePlanOnSupplyingAgencyRequests =
                                                            checkoutResponses.stream().filter(
                                                                    (checkoutResponse)
                                                                        -> checkoutResponse.getRequestingAgencyId() != null)
                                        .map(response -> new PrintRoutePlanOnSupplyingAgencyRequest(
                                                                response.getMaterial().getId(),
                                                                response.getRequestingAgencyId()))
                                        .collect(Collectors.toList());
        // Skipping an empty list means the task and its remote generation call never start when
        // there is nothing to generate.
        if (!printRoutePlanOnSupplyingAgencyRequests.isEmpty()) {
            printRoutePlansOnSupplyingAgencyTask.runWith(printRoutePlanOnSupplyingAgencyRequests);
        }
    }
}
