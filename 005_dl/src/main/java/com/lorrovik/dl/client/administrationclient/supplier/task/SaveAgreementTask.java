/*
 * Saves the agreement being edited in SupplierAgreementModel under the supplier whose id
 * SupplierModel holds, for the user's agency. The entity's isNew flag decides between creating and
 * updating it. The entity returned by the resource becomes the task's result.
 */
package com.lorrovik.dl.client.administrationclient.supplier.task;

import com.lorrovik.dl.client.administrationclient.supplier.model.SupplierAgreementModel;
import com.lorrovik.dl.client.administrationclient.supplier.model.SupplierModel;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.materialacquisition.supplier.api.SupplierResource;
import com.lorrovik.dl.supplier.domain.SupplierAgreementEntity;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

public class SaveAgreementTask extends BusyTask<SupplierAgreementEntity, Void> {

    @Inject
    private SupplierModel editSuppliersModel;

    @Inject
    private SupplierAgreementModel editSuppliersAgreementModel;

    @Inject
    private SupplierResource supplierResource;

    @Inject
    private User user;

    @Override
    public SupplierAgreementEntity onExecute() {
        long supplierId = editSuppliersModel.getSupplierId();
        SupplierAgreementEntity supplierAgreement = editSuppliersAgreementModel.getSupplierAgreementToSave();
        // The flag is read on every save but passed only on the create path, so the notify choice
        // affects new agreements only and an update ignores it.
        boolean notifyContactPerson = editSuppliersAgreementModel.notifyContactPersonProperty().get();

        return supplierAgreement.isNew()
                ? supplierResource.create(user.getAgencyId(), supplierId, supplierAgreement, notifyContactPerson)
                : supplierResource.update(user.getAgencyId(), supplierId, supplierAgreement);
    }
}
