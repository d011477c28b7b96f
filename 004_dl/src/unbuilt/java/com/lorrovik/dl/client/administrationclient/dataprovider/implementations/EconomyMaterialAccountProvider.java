/*
 * Caches the material accounts of the logged-in user's agency as returned by the economy resource.
 * It has no lookup helpers, so callers read the whole list.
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
public class EconomyMaterialAccountProvider extends AbstractDataProvider<List<EconomyAccountEntity>> {

    @Inject
    private EconomyResource economyResource;

    @Inject
    private User user;

    @Override
    protected List<EconomyAccountEntity> onFetch() {
        // Uses the agency id of the injected user, so the result belongs to whoever is logged in
        // when the fetch runs.
        return economyResource.getAllMaterialAccountsByAgency(user.getAgencyId());
    }
}
