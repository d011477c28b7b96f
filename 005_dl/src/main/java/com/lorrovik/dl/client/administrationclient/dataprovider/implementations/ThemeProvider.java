/*
 * Supplies the themes of the injected User's agency from StockManagementBllResource. onFetch is
 * the only logic, and the list is returned unchanged.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.stockmanagement.domain.ThemeEntity;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.util.List;

@Singleton
@Login
public class ThemeProvider extends AbstractDataProvider<List<ThemeEntity>> {

    @Inject
    private StockManagementBllResource stockManagementBllResource;
    @Inject
    private User user;

    @Override
    protected List<ThemeEntity> onFetch() {
        // The agency id is read from User on every fetch.
        return stockManagementBllResource.fetchThemes(user.getAgencyId());
    }
}
