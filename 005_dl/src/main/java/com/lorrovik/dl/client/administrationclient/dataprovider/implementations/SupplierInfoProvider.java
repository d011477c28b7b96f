/*
 * Supplies the supplier infos of the injected User's agency through
 * SupplierResource.fetchAllSupplierInfosByAgency. onFetch is the only logic, and the list is
 * returned unchanged.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.materialacquisition.supplier.api.SupplierResource;
import com.lorrovik.dl.supplier.domain.SupplierInfo;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.util.List;

@Singleton
@Login
public class SupplierInfoProvider extends AbstractDataProvider<List<SupplierInfo>> {

    @Inject
    private SupplierResource supplierResource;
    @Inject
    private User user;

    @Override
    protected List<SupplierInfo> onFetch() {
        // The agency id is read from User on every fetch.
        return supplierResource.fetchAllSupplierInfosByAgency(user.getAgencyId());
    }

}
