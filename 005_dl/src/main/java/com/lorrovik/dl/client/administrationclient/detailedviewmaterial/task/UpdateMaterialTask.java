/*
 * Sends an edited material to the stock management service for the current user's agency and
 * returns the resulting MaterialUpdate. It runs as a BusyTask that takes the Material as its
 * argument.
 */
package com.lorrovik.dl.client.administrationclient.detailedviewmaterial.task;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.stockmanagement.domain.Material;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialUpdate;
import com.lorrovik.dl.user.User;

import jakarta.enterprise.inject.Typed;
import jakarta.inject.Inject;
import jakarta.inject.Named;

@Named("updateMaterialTask")
@Typed(UpdateMaterialTask.class)
public class UpdateMaterialTask extends BusyTask<MaterialUpdate, Material> {
    @Inject
    private User user;

    @Inject
    private StockManagementBllResource stockManagementBllResource;


    @Override
    protected MaterialUpdate onExecuteWith(Material argument) {
        return executeUpdate(argument);
    }

    private MaterialUpdate executeUpdate(Material material){
        return stockManagementBllResource.updateMaterial(user.getAgencyId(), material);
    }
}
