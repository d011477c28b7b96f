/*
 * Fetches the full supplier record for the summary selected in the supplier list model, looked up
 * by the user's agency and the supplier id.
 */
package com.lorrovik.dl.client.administrationclient.supplier.task;

import com.lorrovik.dl.client.administrationclient.supplier.model.SupplierListModel;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.materialacquisition.supplier.api.SupplierResource;
import com.lorrovik.dl.supplier.domain.SupplierEntity;
import com.lorrovik.dl.supplier.domain.SupplierInfo;
import com.lorrovik.dl.user.User;

import javax.inject.Inject;

public class GetSupplierTask extends BusyTask<SupplierEntity, Void>
{
    @Inject private SupplierListModel supplierListModel;
    @Inject private SupplierResource supplierResource;
    @Inject private User user;

    @Override
    public SupplierEntity onExecute()
    {
        SupplierInfo supplierInfo = supplierListModel.getSelectedSupplier();
        // No selected supplier means no request is made and the task's result is null.
        if (supplierInfo == null)
            return null;

        return supplierResource.fetchById(user.getAgencyId(), supplierInfo.getId());
    }
}
