/*
 * Login-qualified provider that loads the blocking reasons for the logged-in user's agency. It
 * loads them again each time ConfigurationProvider delivers new configuration.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.configuration.types.LocalizedData;
import com.lorrovik.dl.loanerregistry.api.LoanerRegistryResource;
import com.lorrovik.dl.user.User;

import java.util.List;

import javax.annotation.PostConstruct;
import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@Login
public class BlockReasonProvider extends AbstractDataProvider<List<LocalizedData>> {

    @Inject
    private LoanerRegistryResource loanerRegistryResource;
    @Inject
    private User user;
    @Inject
    private DataProviderManager dataProvider;

    @PostConstruct
    public void init() {
        // The subscription goes through the manager. So if ConfigurationProvider is login-bound
        // and nobody is logged in yet, it waits for login before any reload can happen.
        dataProvider.registerHandler(ConfigurationProvider.class, (data) -> fetchData());
    }

    @Override
    protected List<LocalizedData> onFetch() {
        return loanerRegistryResource.getBlockingReasons(user.getAgencyId());
    }
}
