// Stand-in for the library system's server (not part of the code): ShipNoticeMessageResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.shipnotice.api.ShipNoticeMessageResource;
import com.lorrovik.dl.shipnotice.domain.ShipNoticeMessageEntity;

import java.util.List;

/** The messages processing a ship notice gave ("shipNoticeMessages"). */
public class ShipNoticeMessageResourceStandIn extends StandInResource implements ShipNoticeMessageResource {

    public ShipNoticeMessageResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public List<ShipNoticeMessageEntity> fetchShipNoticeMessages(AgencyId agencyId, Long shipNoticeId) {
        return store().list(agency(agencyId), "shipNoticeMessages", ShipNoticeMessageEntity.class,
            m -> m.path("shipNotice").path("id").asLong() == shipNoticeId);
    }
}
