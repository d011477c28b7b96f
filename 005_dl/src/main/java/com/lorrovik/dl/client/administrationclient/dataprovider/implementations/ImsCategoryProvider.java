/*
 * Caches the material-logistics categories of the logged-in user's agency, which onFetch fetches
 * through the material-logistics resource.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.materiallogistics.api.MaterialLogisticsResource;
import com.lorrovik.dl.materiallogistics.domain.Category;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.util.Collections;
import java.util.List;

@Singleton
@Login
public class ImsCategoryProvider extends AbstractDataProvider<List<Category>> {

    @Inject
    private MaterialLogisticsResource materialLogisticsResource;

    @Inject
    private User user;

    /**
     * Passes an immutable empty list to the base constructor, whereas the other providers here use
     * the no-argument constructor.
     */
    public ImsCategoryProvider() {
        super(Collections.emptyList());
    }

    @Override
    protected List<Category> onFetch() {
        return materialLogisticsResource.getMaterialLogisticsCategories(user.getAgencyId());
    }

}
