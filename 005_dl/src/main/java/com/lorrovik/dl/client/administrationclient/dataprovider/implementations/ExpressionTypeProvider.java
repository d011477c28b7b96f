/*
 * Caches the values of the value set named "expressionType" for the logged-in user's agency, which
 * onFetch loads through the catalogue resource. It adds no lookups of its own.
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
public class ExpressionTypeProvider extends AbstractDataProvider<List<ValueOfValueSet>> {

    @Inject
    private CiceroCatalogueEDMResource ciceroCatalogueEDMResource;

    @Inject
    private User user;

    @Override
    protected List<ValueOfValueSet> onFetch() {
        // The value-set name is a fixed string, so this provider only ever returns that one set.
        return ciceroCatalogueEDMResource.fetchValuesOfValueSet(user.getAgencyId(), "expressionType");
    }
}
