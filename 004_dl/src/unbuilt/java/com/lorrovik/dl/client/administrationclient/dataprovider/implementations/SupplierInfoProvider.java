/*
 * Supplies the supplier infos for the current user's agency, asking the supplier resource with the
 * injected user's agency id each time a fetch runs.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.materialacquisition.supplier.api.SupplierResource;
import com.lorrovik.dl.supplier.domain.SupplierInfo;
import com.lorrovik.dl.user.User;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The javax.inject Singleton scope gives every injection point the same provider instance.
 */
@Singleton
@Login
public class SupplierInfoProvider extends AbstractDataProvider<List<SupplierInfo>> {

    @Inject
    private SupplierResource supplierResource;
    @Inject
    private User user;

    @Override
    protected List<SupplierInfo> onFetch() {
        // The agency id is read from the user on each call, so a later fetch follows whatever
        // agency that user holds at that time.
        return supplierResource.fetchAllSupplierInfosByAgency(user.getAgencyId());
    }
}
