/*
 * Fetches the user's agency's branches from the stock management resource, sorts them by name,
 * stores them for offline use and returns them.
 */
package com.lorrovik.dl.client.materialnumber;

import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.stockmanagement.api.StockManagementResource;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.util.Comparator;
import java.util.List;

@Login
@Singleton
public class SchoolDataProvider extends AbstractDataProvider<List<BranchEntity>> {
    @Inject
    private User user;
    @Inject
    private SchoolClientStatePersistence persistence;
    @Inject
    private StockManagementResource stockManagementResource;

    @Override
    protected List<BranchEntity> onFetch() {
        List<BranchEntity> branches = stockManagementResource.fetchBranchesByAgencyIdAndLicenseNumberPresence(user.getAgencyId());
        // Sorting happens before persisting, so the stored copy, and any later offline read of it,
        // keeps the name order. The list is sorted in place.
        branches.sort(Comparator.comparing(BranchEntity::getName));
        persistence.persistSchools(branches);
        return branches;
    }
}
