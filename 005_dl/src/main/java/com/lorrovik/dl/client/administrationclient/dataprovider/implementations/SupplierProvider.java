/*
 * Supplies every supplier of the injected User's agency through
 * SupplierResource.fetchAllSuppliersByAgency. onFetch is the only logic, and the list is returned
 * unchanged.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.materialacquisition.supplier.api.SupplierResource;
import com.lorrovik.dl.supplier.domain.SupplierEntity;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.util.List;

@Singleton
@Login
public class SupplierProvider extends AbstractDataProvider<List<SupplierEntity>> {

    @Inject
    private SupplierResource supplierResource;
    @Inject
    private User user;

    @Override
    protected List<SupplierEntity> onFetch() {
        // The agency id is read from User on every fetch.
        return supplierResource.fetchAllSuppliersByAgency(user.getAgencyId());
    }
}
