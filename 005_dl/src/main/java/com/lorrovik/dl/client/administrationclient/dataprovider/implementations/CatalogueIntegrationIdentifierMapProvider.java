/*
 * Login-time provider that loads, for the logged-in user's agency, a map from agency identifiers
 * to their catalogue integration identifier strings. The map comes as-is from the organisation
 * resource.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.organisation.OrganisationResource;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.util.Map;

@Singleton
@Login
public class CatalogueIntegrationIdentifierMapProvider extends AbstractDataProvider<Map<AgencyId, String>> {

	@Inject
	private OrganisationResource organisationResource;

	@Inject
	private User user;

	@Override
	protected Map<AgencyId, String> onFetch() {
		return organisationResource.fetchCatalogueIntegrationIdentifiersByAgencyId(user.getAgencyId());
	}
}
