/*
 * Saves the agreement being edited for the current supplier, creating it when the entity reports
 * itself as new and updating it otherwise.
 */
package com.lorrovik.dl.client.administrationclient.supplier.task;

import com.lorrovik.dl.client.administrationclient.supplier.model.SupplierAgreementModel;
import com.lorrovik.dl.client.administrationclient.supplier.model.SupplierModel;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.materialacquisition.supplier.api.SupplierResource;
import com.lorrovik.dl.supplier.domain.SupplierAgreementEntity;
import com.lorrovik.dl.user.User;

import javax.inject.Inject;

public class SaveAgreementTask extends BusyTask<SupplierAgreementEntity, Void>
{
    @Inject private SupplierModel editSuppliersModel;
    @Inject private SupplierAgreementModel editSuppliersAgreementModel;
    @Inject private SupplierResource supplierResource;
    @Inject private User user;

    @Override
    public SupplierAgreementEntity onExecute() {
        // The supplier id comes from the supplier model while the agreement comes from the
        // agreement model, so both must describe the same supplier.
        long supplierId = editSuppliersModel.getSupplierId();
        SupplierAgreementEntity supplierAgreement = editSuppliersAgreementModel.getSupplierAgreementToSave();
        // The notify flag is read from the model's property when the task runs; it is passed only
        // to create, so it has no effect when an existing agreement is updated.
        boolean notifyContactPerson = editSuppliersAgreementModel.notifyContactPersonProperty().get();

        return supplierAgreement.isNew()
              ? supplierResource.create(user.getAgencyId(), supplierId, supplierAgreement, notifyContactPerson)
              : supplierResource.update(user.getAgencyId(), supplierId, supplierAgreement);
    }
}
