/*
 * Holds the naming templates of the current user's agency, fetched through the stock management
 * business resource, and offers a lookup of one template by id.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.stockmanagement.domain.NamingTemplateEntity;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.user.User;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Fetch naming templates
 *
 */
@Singleton
@Login
public class NamingTemplatesProvider extends AbstractDataProvider<List<NamingTemplateEntity>> {

	@Inject
	private StockManagementBllResource stockManagementBllResource;

	@Inject
	private User user;

	@Override
	protected List<NamingTemplateEntity> onFetch() {
		return stockManagementBllResource.fetchNamingTemplates(user.getAgencyId());
	}

	public NamingTemplateEntity getNamingTemplateEntity(Long id) {
		// A null id returns null at once. Otherwise the loaded list is scanned and the first
		// template with an equal id is returned, or null when none matches.
		return id == null ? null : getCachedData().stream().filter(e -> e.getId().equals(id)).findFirst().orElse(null);
	}

}
