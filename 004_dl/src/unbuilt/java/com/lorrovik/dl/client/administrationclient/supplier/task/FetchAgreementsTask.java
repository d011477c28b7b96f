/*
 * Loads every agreement of the supplier held in the shared supplier model and stores them back
 * into that model, each wrapped together with the material types.
 */
package com.lorrovik.dl.client.administrationclient.supplier.task;

import com.lorrovik.dl.client.administrationclient.supplier.model.SupplierModel;
import com.lorrovik.dl.client.administrationclient.supplier.service.LocalizedDataService;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.configuration.types.LocalizedData;
import com.lorrovik.dl.materialacquisition.supplier.api.SupplierResource;
import com.lorrovik.dl.supplier.domain.SupplierAgreementEntity;
import com.lorrovik.dl.supplier.domain.SupplierAgreementInfo;
import com.lorrovik.dl.user.User;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import javax.inject.Inject;

public class FetchAgreementsTask extends BusyTask<List<SupplierAgreementEntity>, Void>
{
    @Inject private SupplierResource supplierResource;
    @Inject private User user;
    @Inject private SupplierModel supplierModel;
    @Inject private LocalizedDataService localizedDataService;

    @Override
    public List<SupplierAgreementEntity> onExecute()
    {
        // The supplier id is read from the model when the task runs, so the model must already
        // hold the supplier whose agreements are wanted.
        return supplierResource.getAgreementsBySupplierId(user.getAgencyId(), supplierModel.getSupplierId());
    }

    /**
     * Material types are fetched once from the caching service and the same collection is handed
     * to every agreement wrapper.
     */
    @Override
    public void onSucceeded(final List<SupplierAgreementEntity> agreements)
    {
        // Prepare variables
        Collection<LocalizedData> materialTypes = localizedDataService.getMaterialTypes();

        // Items
        List<SupplierAgreementInfo> supplierAgreementInfos = agreements
                .stream()
                .map( agreement -> new SupplierAgreementInfo(agreement, materialTypes))
                .collect(Collectors.toList());

        // This replaces the model's agreements with the wrapped list; an empty result gives an
        // empty list, not null.
        supplierModel.setAgreements(supplierAgreementInfos);
    }
}
