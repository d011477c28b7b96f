/*
 * Caches the material logistics categories of the logged-in user's agency, fetched from the
 * material logistics resource.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.materiallogistics.api.MaterialLogisticsResource;
import com.lorrovik.dl.materiallogistics.domain.Category;
import com.lorrovik.dl.user.User;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@Login
public class ImsCategoryProvider extends AbstractDataProvider<List<Category>> {

    @Inject
    private MaterialLogisticsResource materialLogisticsResource;

    @Inject
    private User user;

    /**
     * Gives the base constructor an immutable empty list, as CqlProfilesProvider does, instead of
     * the no-argument form that most providers here use.
     */
    public ImsCategoryProvider() {
        super(Collections.emptyList());
    }

    @Override
    protected List<Category> onFetch() {
        return materialLogisticsResource.getMaterialLogisticsCategories(user.getAgencyId());
    }

}
