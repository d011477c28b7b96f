/*
 * Loads the material tags of the current user's agency through the stock management business
 * resource and returns whatever that call gives, with no filtering or lookup here.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.stockmanagement.domain.MaterialTagEntity;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.user.User;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@Login
public class MaterialTagProvider extends AbstractDataProvider<List<MaterialTagEntity>> {

	@Inject
	private StockManagementBllResource stockManagementBllResource;
	@Inject
	private User user;

	@Override
	protected List<MaterialTagEntity> onFetch() {
		// The agency id is read from the injected user on each fetch rather than stored in this
		// class.
		return stockManagementBllResource.fetchMaterialTagsForAgency(user.getAgencyId());
	}

}
