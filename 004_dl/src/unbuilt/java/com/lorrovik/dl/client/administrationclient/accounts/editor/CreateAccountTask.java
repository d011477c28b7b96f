/*
 * Background task that creates an account on the server for the current user's agency and returns
 * the server's account info; AccountEditorPresenter starts it with runWith and handles its success
 * and failure callbacks.
 */
package com.lorrovik.dl.client.administrationclient.accounts.editor;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.economy.api.EconomyAccountInfo;
import com.lorrovik.dl.economy.api.EconomyResource;
import com.lorrovik.dl.economy.api.domain.EconomyAccountEntity;
import com.lorrovik.dl.user.User;

import javax.inject.Inject;

public class CreateAccountTask extends BusyTask<EconomyAccountInfo, EconomyAccountEntity> {

	@Inject private EconomyResource economyResource;
	@Inject private User user;
	
	@Override
	public EconomyAccountInfo onExecuteWith(EconomyAccountEntity accountEntity) {
		return economyResource.createAccount(user.getAgencyId(), accountEntity);
	}

}
