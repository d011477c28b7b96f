/*
 * Login-time provider that loads the logged-in user's own agency record. It looks it up by passing
 * the user's agency identifier as both the caller and the target, and a handler copies the
 * agency's name into the persistent client state.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.organisation.AgencyEntity;
import com.lorrovik.dl.organisation.OrganisationResource;
import com.lorrovik.dl.user.User;

import jakarta.annotation.PostConstruct;
import jakarta.inject.Inject;
import jakarta.inject.Singleton;

@Singleton
@Login
public class ActiveAgencyProvider extends AbstractDataProvider<AgencyEntity> {

	@Inject
	private OrganisationResource organisationResource;

	@Inject
	private User user;

	@Inject
	private PersistentClientState persistentClientState;

	@PostConstruct
	private void postContruct() {
		// Registered once after injection, so every fetched agency also updates the stored login
		// agency name.
		registerHandler(agency -> persistentClientState.setLoginAgencyIdName(agency.getName()));
	}

	@Override
	protected AgencyEntity onFetch() {
		return organisationResource.fetchAgencyByIsil(user.getAgencyId(), user.getAgencyId());
	}
}
