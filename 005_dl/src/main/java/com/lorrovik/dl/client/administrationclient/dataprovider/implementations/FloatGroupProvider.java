/*
 * Caches the float groups of the logged-in user's agency and finds one by id. onFetch loads the
 * list through the stock-management resource, and findFloatGroupEntity searches the cached list.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.stockmanagement.domain.FloatGroupEntity;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.util.List;
import java.util.Optional;

@Singleton
@Login
public class FloatGroupProvider extends AbstractDataProvider<List<FloatGroupEntity>> {

    @Inject
    private StockManagementBllResource stockManagementBllResource;

    @Inject
    private User user;

    @Override
    protected List<FloatGroupEntity> onFetch() {
        return stockManagementBllResource.fetchFloatGroups(user.getAgencyId());
    }

    public FloatGroupEntity findFloatGroupEntity(Long id) {
        // A null id returns null without scanning. The filter calls equals on each entity's id, so
        // every cached entity needs a non-null id.
        if (id == null) {
            return null;
        }
        Optional<FloatGroupEntity> optionalFloatGroup = getCachedData().stream().filter(floatGroup -> floatGroup.getId().equals(id)).findFirst();
        return optionalFloatGroup.orElse(null);
    }
}
