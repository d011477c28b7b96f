/*
 * Branch-qualified provider that loads the closing dates for the logged-in user's agency at the
 * current login branch. Both values are read when each fetch runs, so the result follows whichever
 * branch LoginBranchManager reports at that moment.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.LoginBranchManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Branch;
import com.lorrovik.dl.stockmanagement.domain.ClosingDateEntity;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.util.List;

@Singleton
@Branch
public class ClosingDatesProvider extends AbstractDataProvider<List<ClosingDateEntity>> {

	@Inject
	private StockManagementBllResource stockManagementBllResource;

	@Inject
	private User user;

	@Inject
	private LoginBranchManager loginBranchManager;

	@Override
	protected List<ClosingDateEntity> onFetch() {
		return stockManagementBllResource.fetchClosingDates(user.getAgencyId(), loginBranchManager.getLoginBranch());
	}
}
