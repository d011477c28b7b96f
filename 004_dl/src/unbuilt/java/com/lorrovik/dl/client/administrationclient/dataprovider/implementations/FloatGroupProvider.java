/*
 * Caches the float groups of the logged-in user's agency and resolves a single group by id from
 * that cache.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.stockmanagement.domain.FloatGroupEntity;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.user.User;

import java.util.List;
import java.util.Optional;

import javax.inject.Inject;
import javax.inject.Singleton;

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

    /**
     * A null id returns null without searching. Otherwise the method returns the first cached
     * group with an equal id, or null. The boxed ids are compared with equals, so 12L finds a
     * group with id 12 even when the Long instances differ.
     */
    public FloatGroupEntity findFloatGroupEntity(Long id) {
        if (id == null) {
            return null;
        } else {
            Optional<FloatGroupEntity> optionalFloatGroup = getCachedData().stream().filter(floatGroup -> floatGroup.getId().equals(id)).findFirst();
            return optionalFloatGroup.orElse(null);
        }
    }
}
