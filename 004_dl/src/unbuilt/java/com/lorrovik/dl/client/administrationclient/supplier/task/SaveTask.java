/*
 * Saves the supplier being edited, choosing create or update from the entity's isNew flag; both
 * calls carry the current user's agency.
 */
package com.lorrovik.dl.client.administrationclient.supplier.task;

import com.lorrovik.dl.client.administrationclient.supplier.model.SupplierListModel;
import com.lorrovik.dl.client.administrationclient.supplier.model.SupplierModel;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.materialacquisition.supplier.api.SupplierResource;
import com.lorrovik.dl.supplier.domain.SupplierEntity;
import com.lorrovik.dl.user.User;

import javax.inject.Inject;

public class SaveTask extends BusyTask<SupplierEntity, Void>
{
    @Inject private SupplierListModel supplierListModel;
    @Inject private SupplierModel suppliersModel;
    @Inject private SupplierResource supplierResource;
    @Inject private User user;

    @Override
    public SupplierEntity onExecute()
    {
        SupplierEntity supplierEntity = suppliersModel.getSupplierToSave();
        // The resource's return value, not the edited entity, becomes the task's result.
        return supplierEntity.isNew()
             ? supplierResource.create( user.getAgencyId(), supplierEntity)
             : supplierResource.update( user.getAgencyId(), supplierEntity);
    }
}
