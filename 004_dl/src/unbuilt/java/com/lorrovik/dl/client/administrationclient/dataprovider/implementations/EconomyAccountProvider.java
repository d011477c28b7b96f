/*
 * Caches all economy accounts of the logged-in user's agency and looks one up by id in that cache.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.economy.api.EconomyResource;
import com.lorrovik.dl.economy.api.domain.EconomyAccountEntity;
import com.lorrovik.dl.user.User;

import java.util.List;
import java.util.Optional;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@Login
public class EconomyAccountProvider extends AbstractDataProvider<List<EconomyAccountEntity>> {

    @Inject
    private EconomyResource economyResource;

    @Inject
    private User user;

    @Override
    protected List<EconomyAccountEntity> onFetch() {
        return economyResource.getAllAccountsByAgency(user.getAgencyId());
    }

    /**
     * Returns null for a null id, or when no cached account has an equal id; otherwise it returns
     * the first match in list order. For example, id 5 with cached accounts 3, 5 and 5 returns the
     * first account with id 5.
     */
    public EconomyAccountEntity findEconomyAccountEntity(Long id) {
        if (id == null) {
            return null;
        } else {
            Optional<EconomyAccountEntity> optionalEconomyAccount = getCachedData().stream().filter(account -> account.getId().equals(id)).findFirst();
            return optionalEconomyAccount.orElse(null);
        }
    }
}
