/*
 * Loads the supplier agreements of the current user's agency through the supplier resource and
 * returns that list as is.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.materialacquisition.supplier.api.SupplierResource;
import com.lorrovik.dl.supplier.domain.SupplierAgreementEntity;
import com.lorrovik.dl.user.User;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@Login
public class SupplierAgreementProvider extends AbstractDataProvider<List<SupplierAgreementEntity>> {

	@Inject
	private SupplierResource supplierResource;

	@Inject
	private User user;

	@Override
	protected List<SupplierAgreementEntity> onFetch() {
		// The agency id is taken from the injected user each time a fetch runs.
		return supplierResource.getAgreements(user.getAgencyId());
	}
}
