/*
 * Login-time singleton provider that loads the access rights of the logged-in user's agency from
 * the security resource. The agency is read from the injected User when each fetch runs.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.authorization.AccessRightEntity;
import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.security.api.AccessRightsResource;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.util.List;

@Singleton
@Login
public class AccessRightsProvider extends AbstractDataProvider<List<AccessRightEntity>> {

	@Inject
	private AccessRightsResource accessRightsResource;

	@Inject
	private User user;

	@Override
	protected List<AccessRightEntity> onFetch() {
		return accessRightsResource.getAccessRights(user.getAgencyId());
	}
}
