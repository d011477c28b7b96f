/*
 * A background task that asks the inter-library-loan route plan resource to generate route plans
 * for the given requests, then prints the plans it gets back. onExecuteWith receives the request
 * list, tags it with the login branch as sender, and calls the resource under the user's agency,
 * which returns a list of strings. onSucceeded passes that list to the printing step. That step
 * uses a Norwegian route plan template when the configured protocol is NNCIP, and plain portrait
 * HTML pages otherwise.
 */
package com.lorrovik.dl.client.administrationclient.checkin.task;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.client.administrationclient.LoginBranchManager;
import com.lorrovik.dl.client.administrationclient.configuration.PrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.configuration.ReceiptPrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.client.administrationclient.util.PrintingUtils;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.ill.api.GenerateRoutePlansArg;
import com.lorrovik.dl.ill.api.ILLRoutePlanResource;
import com.lorrovik.dl.ill.api.InterLibraryLoanConfigurationKeys;
import com.lorrovik.dl.ill.api.InterLibraryLoanProtocol;
import com.lorrovik.dl.material.PrintRoutePlanOnSupplyingAgencyRequest;
import com.lorrovik.dl.template.model.NorwegianRoutePlanTemplateDataModel;
import com.lorrovik.dl.user.User;

import java.util.List;

import jakarta.inject.Inject;

/**
 * The first type parameter is the list of generated plans that onSucceeded receives. The second is
 * the request list handed to runWith.
 */
public class PrintRoutePlansOnSupplyingAgencyTask
        extends BusyTask<List<String>,
        List<PrintRoutePlanOnSupplyingAgencyRequest>> {

    @Inject
    private User user;
    @Inject
    private LoginBranchManager loginBranchManager;
    @Inject
    private PrintingUtils printingUtils;
    @Inject
    private ILLRoutePlanResource illRoutePlanResource;
    @Inject
    private ConfigurationFacade configurationFacade;

    @Override
    protected List<String> onExecuteWith(
            final List<PrintRoutePlanOnSupplyingAgencyRequest> printRoutePlanOnSupplyingAgencyRequests) {
        return generateRoutePlansForILLs(printRoutePlanOnSupplyingAgencyRequests);
    }

    protected List<String> generateRoutePlansForILLs(
            final List<PrintRoutePlanOnSupplyingAgencyRequest> printRoutePlanOnSupplyingAgencyRequests) {
        // The sender agency comes from the logged-in user and the sender branch from the login
        // branch, so the result depends on who is logged in when the task executes.
        AgencyId sendingAgencyId = user.getAgencyId();
        BranchId sendingBranchId = loginBranchManager.getLoginBranch();
        GenerateRoutePlansArg<PrintRoutePlanOnSupplyingAgencyRequest> arg =
                new GenerateRoutePlansArg<>(sendingBranchId, printRoutePlanOnSupplyingAgencyRequests);
        return illRoutePlanResource.generateRoutePlansOnSupplyingAgency(sendingAgencyId, arg);
    }

    @Override
    protected void onSucceeded(final List<String> result) {
        printRoutePlans(result);
    }

    protected void printRoutePlans(final List<String> routePlans) {
        if (!routePlans.isEmpty()) {
            // The enum constants are compared by identity. An unset value or any other protocol
            // falls through to the HTML branch.
            if (configurationFacade.getValue(InterLibraryLoanConfigurationKeys.interLibraryLoanProtocol)
                    == InterLibraryLoanProtocol.NNCIP) {
                // The job carries no data model. Its content comes from the route plan strings
                // passed to print alongside it.
                PrintJobConfiguration<NorwegianRoutePlanTemplateDataModel> printJobConfiguration =
                        new ReceiptPrintJobConfiguration<>((NorwegianRoutePlanTemplateDataModel) null,
                                ConfigurationConstants.templateNorwegianRouteplan);
                printingUtils.print(printJobConfiguration, routePlans);
            } else {
                printingUtils.printHTMLPagesInPortraitOrientation(routePlans);
            }
        }
    }

}
