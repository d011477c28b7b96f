/*
 * Supplies only the suppliers that have an agreement at the current user's agency, passing the
 * injected user's agency id to the supplier resource on each fetch.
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

@Singleton
@Login
public class SupplierInfoWithAgreementProvider extends AbstractDataProvider<List<SupplierInfo>> {

    @Inject
    private SupplierResource supplierResource;
    @Inject
    private User user;

    @Override
    protected List<SupplierInfo> onFetch() {
        // Same shape as the plain supplier info provider; only the resource method differs, so
        // both lists share the SupplierInfo type but not their contents.
        return supplierResource.fetchSuppliersWithAgreementAtAgencyId(user.getAgencyId());
    }
}
