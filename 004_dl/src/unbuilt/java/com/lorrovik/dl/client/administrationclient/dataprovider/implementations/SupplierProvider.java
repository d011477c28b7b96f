/*
 * Loads the suppliers of the current user's agency as SupplierEntity objects, querying the
 * supplier resource with the injected user's agency id on each fetch.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.materialacquisition.supplier.api.SupplierResource;
import com.lorrovik.dl.supplier.domain.SupplierEntity;
import com.lorrovik.dl.user.User;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@Login
public class SupplierProvider extends AbstractDataProvider<List<SupplierEntity>> {

    @Inject
    private SupplierResource supplierResource;
    @Inject
    private User user;

    @Override
    protected List<SupplierEntity> onFetch() {
        // Unlike the SupplierInfo providers, this returns full SupplierEntity objects, so callers
        // needing entity fields should use this provider.
        return supplierResource.fetchAllSuppliersByAgency(user.getAgencyId());
    }

}
