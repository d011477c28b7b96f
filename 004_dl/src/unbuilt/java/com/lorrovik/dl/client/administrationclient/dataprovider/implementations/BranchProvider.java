/*
 * Login-qualified provider that loads the branches of the logged-in user's agency. It offers
 * lookups over its cached list and a filter for closed branches.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.stockmanagement.api.StockManagementResource;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.BranchState;
import com.lorrovik.dl.stockmanagement.domain.BranchType;
import com.lorrovik.dl.user.User;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@Login
public class BranchProvider extends AbstractDataProvider<List<BranchEntity>> {
    @Inject
    private StockManagementResource stockManagementResource;

    @Inject
    private User user;

    /**
     * True for branches whose type is not ServicePoint, for use as a stream filter; a branch with
     * a null type also passes.
     */
    public final static Predicate<BranchEntity> servicePointFilter = br -> !BranchType.ServicePoint.equals(br.getBranchType());

    @Override
    protected List<BranchEntity> onFetch() {
        return stockManagementResource.fetchBranchesByAgencyId(user.getAgencyId());
    }

    /**
     * Compares getBranchId and returns the first cached branch with an equal id, or null for a
     * null argument or no match.
     */
    public BranchEntity findBranchEntity(BranchId branchId) {
        if (branchId == null) {
            return null;
        }
        return getCachedData().stream()
                .filter(branch -> branch.getBranchId().equals(branchId))
                .findFirst().orElse(null);
    }

    /**
     * Works like the BranchId overload but compares the numeric getId.
     */
    public BranchEntity findBranchEntity(Long branchId) {
        if (branchId == null) {
            return null;
        }

        return getCachedData().stream()
                .filter(branch -> branch.getId().equals(branchId))
                .findFirst().orElse(null);
    }


    /**
     * Works on the given list, not the cache, and returns a new list; a branch with a null state
     * is kept because CLOSED.equals(null) is false.
     */
    public List<BranchEntity> filterOutClosedBranches(List<BranchEntity> branchEntities) {
    	return branchEntities.stream().filter(b->!BranchState.CLOSED.equals(b.getBranchState())).collect(Collectors.toList());
    }


}
