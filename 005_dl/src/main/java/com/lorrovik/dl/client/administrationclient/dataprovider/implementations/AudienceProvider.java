/*
 * Login-time provider that loads the values of the "intendedAudience" value set from the catalogue
 * resource for the logged-in user's agency. It serves them as a list to whatever reads this
 * provider's data.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.bibliographicrecord.api.CiceroCatalogueEDMResource;
import com.lorrovik.dl.bibliographicrecord.domain.ValueOfValueSet;
import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.util.List;

@Singleton
@Login
public class AudienceProvider extends AbstractDataProvider<List<ValueOfValueSet>> {

	@Inject
	private CiceroCatalogueEDMResource ciceroCatalogueEDMResource;

	@Inject
	private User user;

	@Override
	protected List<ValueOfValueSet> onFetch() {
		return ciceroCatalogueEDMResource.fetchValuesOfValueSet(user.getAgencyId(),
			"intendedAudience");
	}
}
