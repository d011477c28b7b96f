/*
 * Login-time provider that loads the loaner blocking reasons for the logged-in user's agency.
 * Besides its own fetch, it refetches whenever data arrives for ConfigurationProvider, so the
 * reasons are reloaded after each configuration load.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.configuration.types.LocalizedData;
import com.lorrovik.dl.loanerregistry.api.LoanerRegistryResource;
import com.lorrovik.dl.user.User;

import jakarta.annotation.PostConstruct;
import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.util.List;

@Singleton
@Login
public class BlockReasonProvider extends AbstractDataProvider<List<LocalizedData>> {

	@Inject
	private LoanerRegistryResource loanerRegistryResource;

	@Inject
	private User user;

	@Inject
	private DataProviderManager dataProvider;

	@PostConstruct
	public void init() {
		// The incoming configuration is ignored; it only serves as the trigger for fetchData.
		dataProvider.registerHandler(ConfigurationProvider.class, data -> fetchData());
	}

	@Override
	protected List<LocalizedData> onFetch() {
		return loanerRegistryResource.getBlockingReasons(user.getAgencyId());
	}

}
