/*
 * Caches the loaner groups of the logged-in user's agency from the loaner group resource.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.loaner.api.LoanerGroupBLLResource;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;
import com.lorrovik.dl.user.User;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@Login
public class LoanerGroupProvider extends AbstractDataProvider<List<LoanerGroupEntity>> {

    @Inject
    private LoanerGroupBLLResource loanerGroupBLLResource;

    @Inject
    private User user;

    @Override
    protected List<LoanerGroupEntity> onFetch() {
        // Offers no lookup helper, so finding a group by id is left to the caller.
        return loanerGroupBLLResource.getLoanerGroups(user.getAgencyId());
    }
}
