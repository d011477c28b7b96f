/*
 * Fetches the material groups of the current user's agency from the stock management service as a
 * BusyTask that takes no argument. @Typed limits its bean type to this class.
 */
package com.lorrovik.dl.client.administrationclient.materialgroups.task;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.stockmanagement.api.StockManagementResource;
import com.lorrovik.dl.stockmanagement.domain.MaterialGroupEntity;
import com.lorrovik.dl.user.User;

import jakarta.enterprise.inject.Typed;
import jakarta.inject.Inject;

import java.util.List;

@Typed(FetchMaterialGroupsTask.class)
public class FetchMaterialGroupsTask extends BusyTask<List<MaterialGroupEntity>, Void> {

    @Inject
    private User user;

    @Inject
    private StockManagementResource stockManagementResource;

    @Override
    public List<MaterialGroupEntity> onExecute() {
        return this.stockManagementResource.fetchMaterialGroups(this.user.getAgencyId());
    }
}
