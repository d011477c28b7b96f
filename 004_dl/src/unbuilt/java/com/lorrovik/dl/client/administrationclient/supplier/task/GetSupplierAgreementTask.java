/*
 * Fetches the full record of the agreement currently selected in the supplier model, using both
 * the supplier id and the agreement id carried by the selected summary.
 */
package com.lorrovik.dl.client.administrationclient.supplier.task;

import com.lorrovik.dl.client.administrationclient.supplier.model.SupplierModel;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.materialacquisition.supplier.api.SupplierResource;
import com.lorrovik.dl.supplier.domain.SupplierAgreementEntity;
import com.lorrovik.dl.supplier.domain.SupplierAgreementInfo;
import com.lorrovik.dl.user.User;

import javax.inject.Inject;

public class GetSupplierAgreementTask extends BusyTask<SupplierAgreementEntity, Void>
{
    @Inject private SupplierModel supplierModel;
    @Inject private SupplierResource supplierResource;
    @Inject private User user;

    @Override
    public SupplierAgreementEntity onExecute()
    {
        SupplierAgreementInfo selectedSupplierAgreement = supplierModel.getSelectedSupplierAgreement();
        // With no selection, the task returns null without calling the resource, so whatever uses
        // the result must accept null.
        if (selectedSupplierAgreement == null)
            return null;

        return supplierResource.fetchSupplierAgreement(user.getAgencyId(), selectedSupplierAgreement.getSupplierId(), selectedSupplierAgreement.getId());
    }
}
