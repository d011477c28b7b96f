/*
 * Busy task that turns a material number string into the string the stock-management resource
 * returns for it, always asking on behalf of the injected user's agency id.
 */
package com.lorrovik.dl.client.cclsearchui;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.user.User;

import jakarta.enterprise.inject.Typed;
import jakarta.inject.Inject;

@Typed(FetchFaustNumberForMaterialNumberTask.class)
public class FetchFaustNumberForMaterialNumberTask extends BusyTask<String, String> {

    @Inject
    private StockManagementBllResource stockManagementBllResource;

    @Inject
    private User user;

    @Override
    public String onExecuteWith(String materialNumber) {
        return stockManagementBllResource.fetchFaustNumberForMaterialNumber(user.getAgencyId(), materialNumber);
    }
}
