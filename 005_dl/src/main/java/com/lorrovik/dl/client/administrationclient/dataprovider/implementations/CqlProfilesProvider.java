/*
 * Login-time provider that loads the search profile names for the logged-in user's agency, passing
 * that agency as both arguments. It starts from an empty list given to the base class.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.ccl.search.CCLSearchResource;
import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.util.Collections;
import java.util.List;

@Singleton
@Login
public class CqlProfilesProvider extends AbstractDataProvider<List<String>> {

	@Inject
	private CCLSearchResource cclSearchResource;

	@Inject
	private User user;

	public CqlProfilesProvider() {
		// Gives the base class an empty list as its starting data.
		super(Collections.emptyList());
	}

	@Override
	protected List<String> onFetch() {
		return cclSearchResource.getProfiles(user.getAgencyId(), user.getAgencyId());
	}
}
