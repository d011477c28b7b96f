/*
 * Loads the themes of the current user's agency from the stock management resource, passing the
 * injected user's agency id on each fetch.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.stockmanagement.domain.ThemeEntity;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.user.User;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@Login
public class ThemeProvider extends AbstractDataProvider<List<ThemeEntity>> {

    @Inject
    private StockManagementBllResource stockManagementBllResource;
    @Inject
    private User user;

    @Override
    protected List<ThemeEntity> onFetch() {
        // The agency id comes from the injected user at call time, so the themes returned always
        // match that user's current agency.
        return stockManagementBllResource.fetchThemes(user.getAgencyId());
    }
}
