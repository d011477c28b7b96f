/*
 * Calls closeEconomyPeriodAndMoveOpenReservations on the economy resource for the given period,
 * scoped by the injected user's agency id.
 */
package com.lorrovik.dl.client.administrationclient.accounts.editor.period;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.economy.api.EconomyResource;
import com.lorrovik.dl.economy.api.domain.EconomyPeriodEntity;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

public class ClosePeriodTask extends BusyTask<EconomyPeriodEntity, EconomyPeriodEntity> {

	@Inject
	EconomyResource economyResource;
	@Inject
	User user;
	
	@Override
	public EconomyPeriodEntity onExecuteWith(EconomyPeriodEntity economyPeriodEntity){
		economyResource.closeEconomyPeriodAndMoveOpenReservations(user.getAgencyId(), economyPeriodEntity.getId());
		// The argument is handed back unchanged, since the resource call returns nothing, so its
		// state field still holds whatever the caller put there.
		return economyPeriodEntity;
	}
}
