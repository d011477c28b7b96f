/*
 * Caches the values of the value set named "expressionType" for the logged-in user's agency,
 * fetched from the catalogue resource.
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
public class ExpressionTypeProvider extends AbstractDataProvider<List<ValueOfValueSet>> {

    @Inject
    private CiceroCatalogueEDMResource ciceroCatalogueEDMResource;

    @Inject
    private User user;

    @Override
    protected List<ValueOfValueSet> onFetch() {
        // The value set name is a fixed literal, so this provider serves only that one set.
        return ciceroCatalogueEDMResource.fetchValuesOfValueSet(user.getAgencyId(), "expressionType");
    }
}
