/*
 * Login-qualified provider that loads, for the logged-in user's agency, a map from agency ids to
 * catalogue integration identifier strings. It is fetched on login and cleared on logout.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.organisation.OrganisationResource;
import com.lorrovik.dl.user.User;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@Login
public class CatalogueIntegrationIdentifierMapProvider extends AbstractDataProvider<Map<AgencyId, String>> {

    @Inject
    private OrganisationResource organisationResource;
    @Inject
    private User user;

    @Override
    protected Map<AgencyId, String> onFetch() {
        // The agency id is read from User each time a fetch runs.
        return organisationResource.fetchCatalogueIntegrationIdentifiersByAgencyId(user.getAgencyId());
    }
}
