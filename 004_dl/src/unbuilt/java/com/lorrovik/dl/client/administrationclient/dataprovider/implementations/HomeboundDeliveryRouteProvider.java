/*
 * Caches the homebound delivery route infos of the logged-in user's agency exactly as the
 * homebound delivery resource returns them. There are no lookup helpers or transformation on this
 * side.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.homebounddelivery.HomeboundDeliveryResource;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryRouteInfoDTO;
import com.lorrovik.dl.user.User;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@Login
public class HomeboundDeliveryRouteProvider extends AbstractDataProvider<List<HomeboundDeliveryRouteInfoDTO>> {

    @Inject
    private HomeboundDeliveryResource homeboundDeliveryResource;

    @Inject
    private User user;

    @Override
    protected List<HomeboundDeliveryRouteInfoDTO> onFetch() {
        // The agency comes from the injected user when the fetch runs.
        return this.homeboundDeliveryResource.fetchHomeboundDeliveryRouteInfos(user.getAgencyId());
    }
}
