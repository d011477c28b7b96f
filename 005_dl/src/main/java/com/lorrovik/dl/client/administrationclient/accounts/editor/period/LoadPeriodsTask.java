/*
 * Fetches every period of the given account for the current user's agency, using the account's id,
 * and returns the list from the economy resource as the task result.
 */
package com.lorrovik.dl.client.administrationclient.accounts.editor.period;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.economy.api.EconomyResource;
import com.lorrovik.dl.economy.api.domain.EconomyAccountEntity;
import com.lorrovik.dl.economy.api.domain.EconomyPeriodEntity;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

import java.util.List;

public class LoadPeriodsTask extends BusyTask<List<EconomyPeriodEntity>, EconomyAccountEntity> {

	@Inject
	EconomyResource economyResource;
	@Inject
	User user;

	@Override
	protected List<EconomyPeriodEntity> onExecuteWith(EconomyAccountEntity argument) throws Exception {
		// Needs a non-null account argument, since getId is called on it before the resource is
		// reached.
		return economyResource.getPeriodsByAccount(user.getAgencyId(), argument.getId());
	}
}
