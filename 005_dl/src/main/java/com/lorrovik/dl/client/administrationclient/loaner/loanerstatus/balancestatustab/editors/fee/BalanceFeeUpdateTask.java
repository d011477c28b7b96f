/*
 * Background task that sends an edited fee with the injected user's agency id to the balance
 * resource's update call and returns its result; unlike the create task, it leaves the fee's state
 * unchanged.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.editors.fee;

import com.lorrovik.dl.balancebll.api.BalanceBllResource;
import com.lorrovik.dl.balancebll.api.BalanceFee;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

public class BalanceFeeUpdateTask extends BusyTask<BalanceFee, BalanceFee> {
    @Inject
    private BalanceBllResource balanceBllResource;
    @Inject
    private User user;

	@Override
	public BalanceFee onExecuteWith(BalanceFee argument) {
		return balanceBllResource.updateFee(user.getAgencyId(), argument);
	}
}
