/*
 * Loads the number sequences of the current user's agency through the stock management business
 * resource and returns that list unchanged, with no lookup helpers of its own.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.stockmanagement.domain.NumberSequenceEntity;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.user.User;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@Login
public class NumberSequenceProvider extends AbstractDataProvider<List<NumberSequenceEntity>> {

	@Inject
	private StockManagementBllResource stockManagementBllResource;

	@Inject
	private User user;

	@Override
	protected List<NumberSequenceEntity> onFetch() {
		// The agency id is taken from the injected user at each fetch.
		return stockManagementBllResource.fetchNumberSequences(user.getAgencyId());
	}
}
