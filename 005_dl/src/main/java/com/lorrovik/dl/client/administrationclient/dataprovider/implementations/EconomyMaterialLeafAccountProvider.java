/*
 * Login-time provider that loads only the open material leaf accounts of the logged-in user's
 * agency. The selection is done by the economy resource call.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.economy.api.EconomyResource;
import com.lorrovik.dl.economy.api.domain.EconomyAccountEntity;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.util.List;

@Singleton
@Login
public class EconomyMaterialLeafAccountProvider extends AbstractDataProvider<List<EconomyAccountEntity>> {

	@Inject
	private EconomyResource economyResource;

	@Inject
	private User user;

	@Override
	protected List<EconomyAccountEntity> onFetch() {
		return economyResource.getAllOpenMaterialLeafAccountsByAgency(user.getAgencyId());
	}
}
