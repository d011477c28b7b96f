/*
 * Caches the CQL profile names returned by the CCL search resource for the logged-in user's
 * agency.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.ccl.search.CCLSearchResource;
import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.user.User;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@Login
public class CqlProfilesProvider extends AbstractDataProvider<List<String>> {

    @Inject
    private CCLSearchResource cclSearchResource;

    @Inject
    private User user;

    /**
     * Passes an immutable empty list to the base constructor instead of using its no-argument
     * form.
     */
    public CqlProfilesProvider() {
        super(Collections.emptyList());
    }

    @Override
    protected List<String> onFetch() {
        // The agency id is sent as both arguments.
        return cclSearchResource.getProfiles(user.getAgencyId(), user.getAgencyId());
    }
}
