/*
 * Fetches the branches for the current user's agency id from the stock management resource, sorts
 * them by name and saves a copy for offline use before returning them.
 */
package com.lorrovik.dl.client.materialnumber;

import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.stockmanagement.api.StockManagementResource;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.user.User;

import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@Login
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
        // Sorting happens in place, so the fetched list must be modifiable, and a null name would
        // make the comparator throw.
        branches.sort(Comparator.comparing(BranchEntity::getName));
        persistence.persistSchools(branches);
        return branches;
    }
}
