/*
 * Discards the given lent-out item numbers through the stock management service for the current
 * user's agency, and returns the service's per-material responses unchanged.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.loansstatustab.task;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialDiscardResponse;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

import java.util.List;

public class DiscardLendoutMaterialsTask extends BusyTask<List<MaterialDiscardResponse>, List<String>> {

    @Inject
    private User user;

    @Inject
    private StockManagementBllResource stockManagementBllResource;

    @Override
    protected List<MaterialDiscardResponse> onExecuteWith(List<String> itemNumbers) {
        // The middle argument is always passed as null, and no response is filtered or checked
        // here.
        final List<MaterialDiscardResponse> discardResponses =
                stockManagementBllResource.discardLendoutMaterials(user.getAgencyId(), null, itemNumbers);

        return discardResponses;
    }
}
