/*
 * Supplies the values of the "workType" value set for the injected User's agency, fetched through
 * CiceroCatalogueEDMResource. onFetch is the only logic here.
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
public class WorkTypeProvider extends AbstractDataProvider<List<ValueOfValueSet>> {

    @Inject
    private CiceroCatalogueEDMResource ciceroCatalogueEDMResource;
    @Inject
    private User user;

    @Override
    protected List<ValueOfValueSet> onFetch() {
        // The value set name is a fixed literal, so this provider only ever returns that one set.
        return ciceroCatalogueEDMResource.fetchValuesOfValueSet(user.getAgencyId(), "workType");
    }
}
