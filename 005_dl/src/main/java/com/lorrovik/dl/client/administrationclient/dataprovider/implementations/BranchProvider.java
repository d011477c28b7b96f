/*
 * Login-time provider that caches all branches of the logged-in user's agency from stock
 * management. Its lookup methods search that cached list, and the helpers filter branch lists by
 * type or state for callers.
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

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

@Singleton
@Login
public class BranchProvider extends AbstractDataProvider<List<BranchEntity>> {

	@Inject
	private StockManagementResource stockManagementResource;

	@Inject
	private User user;

	/**
	 * The predicate is true for every branch that is not a service point, so passing it to a
	 * stream filter removes service points.
	 */
	public static final Predicate<BranchEntity> servicePointFilter = br-> br.getBranchType() != BranchType.ServicePoint;

	@Override
	protected List<BranchEntity> onFetch() {
		return stockManagementResource.fetchBranchesByAgencyId(user.getAgencyId());
	}

	/**
	 * Matches on the BranchId value and returns the first match; a null id or no match returns
	 * null.
	 */
	public BranchEntity findBranchEntity(final BranchId branchId) {
		return branchId == null ? null : getCachedData().stream()
			.filter(branch -> branch.getBranchId().equals(branchId)).findFirst().orElse(null);
	}

	/**
	 * Same lookup keyed on the numeric entity id instead of the BranchId.
	 */
	public BranchEntity findBranchEntity(final Long branchId) {
		return branchId == null ? null : getCachedData().stream()
			.filter(branch -> branch.getId().equals(branchId)).findFirst().orElse(null);
	}

	/**
	 * Returns a new list keeping the input order; only branches whose state is CLOSED are dropped.
	 */
	public List<BranchEntity> filterOutClosedBranches(final List<BranchEntity> branchEntities) {
		return branchEntities.stream().filter(b -> b.getBranchState() != BranchState.CLOSED)
			.collect(Collectors.toList());
	}
}
