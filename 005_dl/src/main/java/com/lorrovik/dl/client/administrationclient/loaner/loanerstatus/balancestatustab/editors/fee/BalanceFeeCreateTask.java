/*
 * Background task that saves a new fee: it marks the given fee as created, then sends it with the
 * injected user's agency id to the balance resource and returns what the resource gives back.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.editors.fee;

import com.lorrovik.dl.balance.domain.BalanceState;
import com.lorrovik.dl.balancebll.api.BalanceBllResource;
import com.lorrovik.dl.balancebll.api.BalanceFee;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

public class BalanceFeeCreateTask extends BusyTask<BalanceFee, BalanceFee> {
    @Inject
    private BalanceBllResource balanceBllResource;
    @Inject
    private User user;

    public BalanceFeeCreateTask() {
    }

    @Override
    public BalanceFee onExecuteWith(BalanceFee fee) {
        // The state is set on the passed fee object itself, before the call, so the fee always
        // goes out with CREATED whatever it held.
        fee.setState(BalanceState.CREATED);
        return balanceBllResource.createFee(user.getAgencyId(), fee);
    }
}
