/*
 * Loads the full agreement behind the summary selected in SupplierModel. The request uses that
 * summary's own supplier id and agreement id within the user's agency.
 */
package com.lorrovik.dl.client.administrationclient.supplier.task;

import com.lorrovik.dl.client.administrationclient.supplier.model.SupplierModel;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.materialacquisition.supplier.api.SupplierResource;
import com.lorrovik.dl.supplier.domain.SupplierAgreementEntity;
import com.lorrovik.dl.supplier.domain.SupplierAgreementInfo;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

public class GetSupplierAgreementTask extends BusyTask<SupplierAgreementEntity, Void> {

    @Inject
    private SupplierModel supplierModel;

    @Inject
    private SupplierResource supplierResource;

    @Inject
    private User user;

    @Override
    public SupplierAgreementEntity onExecute() {

        SupplierAgreementInfo selectedSupplierAgreement = supplierModel.getSelectedSupplierAgreement();

        // With no selection the task returns null without making any server call, so any consumer
        // of the result must accept null.
        if (selectedSupplierAgreement == null) {
            return null;
        }

        return supplierResource.fetchSupplierAgreement(user.getAgencyId(),
                selectedSupplierAgreement.getSupplierId(), selectedSupplierAgreement.getId());
    }
}
