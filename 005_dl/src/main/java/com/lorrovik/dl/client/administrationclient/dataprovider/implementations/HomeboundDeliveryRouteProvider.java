/*
 * Caches the homebound-delivery routes of the logged-in user's agency, which onFetch loads through
 * the homebound-delivery resource. It adds no lookup methods, so callers read the list as a whole
 * from the base class.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.homebounddelivery.HomeboundDeliveryResource;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryRouteInfoDTO;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.util.List;

@Singleton
@Login
public class HomeboundDeliveryRouteProvider extends AbstractDataProvider<List<HomeboundDeliveryRouteInfoDTO>> {

    @Inject
    private HomeboundDeliveryResource homeboundDeliveryResource;

    @Inject
    private User user;

    @Override
    protected List<HomeboundDeliveryRouteInfoDTO> onFetch() {
        return homeboundDeliveryResource.fetchHomeboundDeliveryRouteInfos(user.getAgencyId());
    }
}
