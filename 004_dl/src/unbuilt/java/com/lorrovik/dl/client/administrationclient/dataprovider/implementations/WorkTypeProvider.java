/*
 * Loads the entries of the value set named by the literal "workType" for the current user's agency
 * from the catalogue resource on each fetch.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.bibliographicrecord.api.CiceroCatalogueEDMResource;
import com.lorrovik.dl.bibliographicrecord.domain.ValueOfValueSet;
import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.user.User;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@Login
public class WorkTypeProvider extends AbstractDataProvider<List<ValueOfValueSet>> {

    @Inject
    private CiceroCatalogueEDMResource ciceroCatalogueEDMResource;
    @Inject
    private User user;

    @Override
    protected List<ValueOfValueSet> onFetch() {
        // The literal "workType" selects the value set; changing it changes which values this
        // provider returns, while the agency id still comes from the injected user.
        return ciceroCatalogueEDMResource.fetchValuesOfValueSet(user.getAgencyId(), "workType");
    }

}
