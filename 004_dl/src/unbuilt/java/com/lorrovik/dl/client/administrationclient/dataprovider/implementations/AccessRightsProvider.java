/*
 * Login-qualified provider that loads the access rights of the logged-in user's agency.
 * DataProviderManagerImpl fetches it on login and clears it on logout.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.authorization.AccessRightEntity;
import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.security.api.AccessRightsResource;
import com.lorrovik.dl.user.User;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@Login
public class AccessRightsProvider extends AbstractDataProvider<List<AccessRightEntity>> {
    @Inject
    private AccessRightsResource accessRightsResource;
    @Inject
    private User user;

    @Override
    protected List<AccessRightEntity> onFetch() {
        // The agency id is read from User each time a fetch runs.
        return accessRightsResource.getAccessRights(user.getAgencyId());
    }
}
