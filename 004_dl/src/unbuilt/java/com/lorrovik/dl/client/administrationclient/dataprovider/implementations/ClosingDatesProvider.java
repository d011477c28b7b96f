/*
 * Branch-qualified provider that loads the closing dates for the user's agency and login branch.
 * DataProviderManagerImpl fetches it again each time the current branch changes to a non-empty
 * value.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.LoginBranchManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Branch;
import com.lorrovik.dl.stockmanagement.domain.ClosingDateEntity;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.user.User;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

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
        // The login branch is read when the fetch runs, so the result follows whichever branch is
        // current at that moment.
        return stockManagementBllResource.fetchClosingDates(user.getAgencyId(),
                loginBranchManager.getLoginBranch());
    }
}
