/*
 * Asks the economy resource to delete a period by id within the current user's agency, then passes
 * the same entity on as the task result.
 */
package com.lorrovik.dl.client.administrationclient.accounts.editor.period;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.economy.api.EconomyResource;
import com.lorrovik.dl.economy.api.domain.EconomyPeriodEntity;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

public class DeletePeriodTask extends BusyTask<EconomyPeriodEntity, EconomyPeriodEntity> {

	@Inject
	EconomyResource economyResource;
	@Inject
	User user;
	
	@Override
	public EconomyPeriodEntity onExecuteWith(EconomyPeriodEntity economyPeriodEntity){
		economyResource.deleteEconomyPeriod(user.getAgencyId(), economyPeriodEntity.getId());
		// Returning the argument gives the caller the period that was deleted, for example to drop
		// it from a list, without another lookup.
		return economyPeriodEntity;
	}
}
