/*
 * Caches the open material leaf accounts of the logged-in user's agency from the economy resource.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.economy.api.EconomyResource;
import com.lorrovik.dl.economy.api.domain.EconomyAccountEntity;
import com.lorrovik.dl.user.User;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@Login
public class EconomyMaterialLeafAccountProvider extends AbstractDataProvider<List<EconomyAccountEntity>> {

    @Inject
    private EconomyResource economyResource;

    @Inject
    private User user;

    @Override
    protected List<EconomyAccountEntity> onFetch() {
        // No filtering or transformation happens on this side; the list is exactly what the
        // resource returns.
        return economyResource.getAllOpenMaterialLeafAccountsByAgency(user.getAgencyId());
    }
}
