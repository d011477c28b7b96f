/*
 * Caches the material groups of the logged-in user's agency, which onFetch loads through the
 * stock-management resource. findMaterialGroup searches the cached list by id and returns null
 * when the id is null or unmatched.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.stockmanagement.api.StockManagementResource;
import com.lorrovik.dl.stockmanagement.domain.MaterialGroupEntity;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.util.List;

@Singleton
@Login
public class MaterialGroupProvider extends AbstractDataProvider<List<MaterialGroupEntity>> {

	@Inject
	private StockManagementResource stockManagementResource;

    @Inject
    private User user;

	@Override
	protected List<MaterialGroupEntity> onFetch() {
	    return stockManagementResource.fetchMaterialGroups(user.getAgencyId());
    }

    public MaterialGroupEntity findMaterialGroup(Long materialGroupId) {
        if (materialGroupId == null) {
            return null;
        }

        // The filter calls equals on each group's id, so cached groups need non-null ids.
        return getCachedData().stream()
                .filter(matGroup -> matGroup.getId().equals(materialGroupId))
                .findFirst()
                .orElse(null);
    }
}
