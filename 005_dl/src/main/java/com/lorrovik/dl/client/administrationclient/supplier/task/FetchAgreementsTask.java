/*
 * Fetches the agreements of the supplier whose id SupplierModel holds, scoped to the user's
 * agency, and publishes them back to that model. onExecute only calls the supplier resource.
 * onSucceeded pairs each returned agreement with the material-type list and replaces the model's
 * agreements with the resulting SupplierAgreementInfo list.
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

import jakarta.inject.Inject;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

public class FetchAgreementsTask extends BusyTask<List<SupplierAgreementEntity>, Void> {

    @Inject
    private SupplierResource supplierResource;

    @Inject
    private User user;

    @Inject
    private SupplierModel supplierModel;

    @Inject
    private LocalizedDataService localizedDataService;

    @Override
    public List<SupplierAgreementEntity> onExecute() {
        return supplierResource.getAgreementsBySupplierId(user.getAgencyId(), supplierModel.getSupplierId());
    }

    @Override
    public void onSucceeded(List<SupplierAgreementEntity> agreements) {
        // This list is loaded once and shared by every agreement. The service caches it, so only
        // the first call reaches the configuration service.
        Collection<LocalizedData> materialTypes = localizedDataService.getMaterialTypes();

        List<SupplierAgreementInfo> supplierAgreementInfos = agreements.stream()
                .map(p -> new SupplierAgreementInfo(p, materialTypes))
                .collect(Collectors.toList());

        // An empty result still sets an empty list, which clears any agreements held before.
        supplierModel.setAgreements(supplierAgreementInfos);
    }
}
