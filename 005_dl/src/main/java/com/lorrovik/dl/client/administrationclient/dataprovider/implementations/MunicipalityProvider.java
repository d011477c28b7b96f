/*
 * Caches the municipalities that the organisation resource returns for the logged-in user's agency
 * id. It adds no lookups of its own, so callers read the whole list.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.organisation.MunicipalityEntity;
import com.lorrovik.dl.organisation.OrganisationResource;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.util.List;

@Singleton
@Login
public class MunicipalityProvider extends AbstractDataProvider<List<MunicipalityEntity>> {

    @Inject
    private OrganisationResource organisationResource;

    @Inject
    private User user;

    @Override
    protected List<MunicipalityEntity> onFetch() {
        return organisationResource.fetchMunicipalitiesByAgencyCountry(user.getAgencyId());
    }
}
