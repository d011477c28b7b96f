/*
 * Sends a new period to the economy resource for the injected user's agency and yields the entity
 * the resource returns.
 */
package com.lorrovik.dl.client.administrationclient.accounts.editor.period;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.economy.api.EconomyResource;
import com.lorrovik.dl.economy.api.domain.EconomyPeriodEntity;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

public class CreatePeriodTask extends BusyTask<EconomyPeriodEntity,EconomyPeriodEntity> {
		
	@Inject
	private EconomyResource economyResource;
	@Inject
	private User user;

	@Override
	public EconomyPeriodEntity onExecuteWith(EconomyPeriodEntity economyPeriodEntity){
		// The result is the resource's returned entity, not the argument, so callers should work
		// with the returned object rather than the one they passed in.
		return economyResource.createEconomyPeriod(user.getAgencyId(), economyPeriodEntity);
	}

}
