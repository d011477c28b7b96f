/*
 * Background task that loads the material info for one balance id through the balance resource,
 * scoped to the injected user's agency id. The presenter starts it with runWith and receives the
 * result in its success handler.
 */
package com.lorrovik.dl.client.administrationclient.balance;

import com.lorrovik.dl.balancebll.api.BalanceBllResource;
import com.lorrovik.dl.balancebll.api.BalanceMaterialInfo;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

public class BalanceOverviewDetailTask extends BusyTask<BalanceMaterialInfo, Long> {

    @Inject
    User user;

    @Inject
    private BalanceBllResource balanceResource;

    @Override
    protected BalanceMaterialInfo onExecuteWith(Long argument) {
        return balanceResource.getBalanceMaterialInfoByBalanceId(user.getAgencyId(), argument);
    }
}
