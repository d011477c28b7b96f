/*
 * Fetches material details for a list of item numbers in a busy task, passing the logged-in user's
 * agency id to the stock management resource.
 */
package com.lorrovik.dl.client.administrationclient.detailedviewmaterial.task;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialInfo;
import com.lorrovik.dl.user.User;

import java.util.List;

import jakarta.enterprise.inject.Typed;
import jakarta.inject.Inject;

@Typed(FetchMaterialInfoByItemNumberTask.class)
public class FetchMaterialInfoByItemNumberTask extends BusyTask<List<MaterialInfo>, List<String>> {
    @Inject
    private User user;
    @Inject
    private StockManagementBllResource stockManagementBllResource;
    @Override
    protected List<MaterialInfo> onExecuteWith(List<String> itemNumbers) {
        return stockManagementBllResource.fetchMaterials(user.getAgencyId(), itemNumbers);
    }
}
