/*
 * Saves changes to an existing compensation for the current user's agency and returns the
 * resource's result as the task value.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.editors.compensation;

import com.lorrovik.dl.balancebll.api.BalanceBllResource;
import com.lorrovik.dl.balancebll.api.BalanceCompensation;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

public class BalanceCompensationUpdateTask extends BusyTask<BalanceCompensation, BalanceCompensation> {

    @Inject
    private BalanceBllResource balanceBllResource;
    @Inject
    private User user;

    @Override
    public BalanceCompensation onExecuteWith(final BalanceCompensation compensation) {
        // Unlike the create task, the state is not changed here.
        return balanceBllResource.updateCompensation(user.getAgencyId(), compensation);
    }

}
