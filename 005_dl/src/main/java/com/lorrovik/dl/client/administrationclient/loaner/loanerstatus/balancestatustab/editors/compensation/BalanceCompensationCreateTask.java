/*
 * Creates a compensation on the server for the current user's agency and hands back the resource's
 * returned compensation as the task result.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.editors.compensation;

import com.lorrovik.dl.balance.domain.BalanceState;
import com.lorrovik.dl.balancebll.api.BalanceBllResource;
import com.lorrovik.dl.balancebll.api.BalanceCompensation;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

public class BalanceCompensationCreateTask extends BusyTask<BalanceCompensation, BalanceCompensation> {

    @Inject
    private BalanceBllResource balanceBllResource;
    @Inject
    private User user;

    @Override
    public BalanceCompensation onExecuteWith(final BalanceCompensation compensation) {
        // The state is set on the caller's own instance, so the passed compensation is already
        // marked created before the request is sent.
        compensation.setState(BalanceState.CREATED);
        return balanceBllResource.createCompensation(user.getAgencyId(), compensation);
    }

}
