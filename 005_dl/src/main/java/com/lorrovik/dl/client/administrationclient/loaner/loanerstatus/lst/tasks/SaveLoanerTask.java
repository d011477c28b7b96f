/*
 * Creates a new loaner on the server from an update DTO for the injected user's agency and returns
 * the entity the server sends back.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.lst.tasks;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.loaner.api.LoanerResource;
import com.lorrovik.dl.loaner.domain.LoanerEntityUpdateDTO;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

public class SaveLoanerTask extends BusyTask<LoanerEntity, LoanerEntityUpdateDTO>
{
	@Inject
	private LoanerResource loanerResource;

	@Inject
	User user;

	@Override
	protected LoanerEntity onExecuteWith(LoanerEntityUpdateDTO loanerEntityUpdateDTO) throws Exception
	{
		// Calls createLoaner, not updateLoaner, so the DTO always produces a new loaner.
		return loanerResource.createLoaner(user.getAgencyId(), loanerEntityUpdateDTO);
	}
}
