/*
 * Holds the material groups of the current user's agency, read through the stock management
 * resource, and finds one by id in the loaded list.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.stockmanagement.api.StockManagementResource;
import com.lorrovik.dl.stockmanagement.domain.MaterialGroupEntity;
import com.lorrovik.dl.user.User;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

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

	/**
	 * A null id gives null without touching the list. Otherwise the first group whose id equals
	 * the given one is returned, or null if none matches.
	 */
	public MaterialGroupEntity findMaterialGroup(Long materialGroupId) {
		if (materialGroupId == null) {
			return null;
		} else {
			return getCachedData().stream().filter(matGroup -> matGroup.getId().equals(materialGroupId)).findFirst()
					.orElse(null);
		}
	}
}
