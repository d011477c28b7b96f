/*
 * Supplies the number sequences of the injected User's agency, fetched from
 * StockManagementBllResource. onFetch holds all the logic; the remaining behaviour comes from
 * AbstractDataProvider.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.stockmanagement.domain.NumberSequenceEntity;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.util.List;

@Singleton
@Login
public class NumberSequenceProvider extends AbstractDataProvider<List<NumberSequenceEntity>> {

    @Inject
    private StockManagementBllResource stockManagementBllResource;
    @Inject
    private User user;

    @Override
    protected List<NumberSequenceEntity> onFetch() {
        // The agency id is read from User on each fetch and the list is returned unchanged.
        return stockManagementBllResource.fetchNumberSequences(user.getAgencyId());
    }
}
