/*
 * Login-time provider that caches all economy accounts of the logged-in user's agency.
 * findEconomyAccountEntity searches that cached list by numeric id and returns the first match, or
 * null for a null id or when no account matches.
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
import java.util.Optional;

@Singleton
@Login
public class EconomyAccountProvider extends AbstractDataProvider<List<EconomyAccountEntity>> {

	@Inject
	private EconomyResource economyResource;

	@Inject
	private User user;

	@Override
	protected List<EconomyAccountEntity> onFetch() {
		return economyResource.getAllAccountsByAgency(user.getAgencyId());
	}

	public EconomyAccountEntity findEconomyAccountEntity(final Long id) {
		if (id == null) {
			return null;
		}
		final Optional<EconomyAccountEntity> optionalEconomyAccount = getCachedData().stream()
			.filter(account -> account.getId().equals(id)).findFirst();
		return optionalEconomyAccount.orElse(null);
	}
}
