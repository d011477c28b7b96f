/*
 * Supplies the supplier agreements of the injected User's agency from SupplierResource. onFetch is
 * the only logic here, and all other behaviour comes from AbstractDataProvider.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.materialacquisition.supplier.api.SupplierResource;
import com.lorrovik.dl.supplier.domain.SupplierAgreementEntity;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.util.List;

@Singleton
@Login
public class SupplierAgreementProvider extends AbstractDataProvider<List<SupplierAgreementEntity>> {

    @Inject
    private SupplierResource supplierResource;
    @Inject
    private User user;

    @Override
    protected List<SupplierAgreementEntity> onFetch() {
        // The agency id is read on each fetch and the result is returned unchanged.
        return supplierResource.getAgreements(user.getAgencyId());
    }
}
