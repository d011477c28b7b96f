/*
 * Loads the municipalities for the country of the current user's agency by passing the agency id
 * to the organisation resource, and returns its list as is.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.organisation.MunicipalityEntity;
import com.lorrovik.dl.organisation.OrganisationResource;
import com.lorrovik.dl.user.User;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@Login
public class MunicipalityProvider extends AbstractDataProvider<List<MunicipalityEntity>> {

	@Inject
	private OrganisationResource organisationResource;
	@Inject
	private User user;

	@Override
	protected List<MunicipalityEntity> onFetch() {
		// Only the agency id is sent; the user is read again each time a fetch runs.
		return organisationResource.fetchMunicipalitiesByAgencyCountry(user.getAgencyId());
	}

}
