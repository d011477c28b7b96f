/*
 * Caches the material tags of the logged-in user's agency, which onFetch loads through the
 * stock-management business-layer resource. It adds no lookup methods, so callers work with the
 * full list.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.stockmanagement.domain.MaterialTagEntity;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.util.List;

@Singleton
@Login
public class MaterialTagProvider extends AbstractDataProvider<List<MaterialTagEntity>> {

    @Inject
    private StockManagementBllResource stockManagementBllResource;

    @Inject
    private User user;

    @Override
    protected List<MaterialTagEntity> onFetch() {
        return stockManagementBllResource.fetchMaterialTagsForAgency(user.getAgencyId());
    }

}
