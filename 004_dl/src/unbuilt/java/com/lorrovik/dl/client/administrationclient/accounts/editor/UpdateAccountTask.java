/*
 * Background task that sends an edited account to the server under the current user's agency and
 * returns the server's account info; AccountEditorPresenter starts it after its confirmation
 * dialogs and handles its callbacks.
 */
package com.lorrovik.dl.client.administrationclient.accounts.editor;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.economy.api.EconomyAccountInfo;
import com.lorrovik.dl.economy.api.EconomyResource;
import com.lorrovik.dl.economy.api.domain.EconomyAccountEntity;
import com.lorrovik.dl.user.User;

import javax.inject.Inject;

public class UpdateAccountTask extends BusyTask<EconomyAccountInfo, EconomyAccountEntity> {

	@Inject private EconomyResource economyResource;
	@Inject private User user;

	@Override
	public EconomyAccountInfo onExecuteWith(EconomyAccountEntity accountEntity) {
		return economyResource.updateAccount(user.getAgencyId(), accountEntity);
	}

		
}
