// Stand-in for the library system's server (not part of the code): ShipNoticeResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.shipnotice.api.ShipNoticeDTO;
import com.lorrovik.dl.shipnotice.api.ShipNoticeResource;
import com.lorrovik.dl.shipnotice.api.ShipNoticeSearchParameters;

import java.util.List;

import static com.lorrovik.dl.standin.rest.MaterialAcquisitionResourceStandIn.matches;
import static com.lorrovik.dl.standin.rest.MaterialAcquisitionResourceStandIn.within;

/** Ship notices from suppliers ("shipNotices"). */
public class ShipNoticeResourceStandIn extends StandInResource implements ShipNoticeResource {

    public ShipNoticeResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public List<ShipNoticeDTO> fetchShipNotices(AgencyId agencyId, ShipNoticeSearchParameters p) {
        return list(agencyId, "shipNotices", ShipNoticeDTO.class).stream()
            .filter(n -> within(n.getCreated(), p.getDateFrom(), p.getDateTo()))
            .filter(n -> p.getStatus() == null || p.getStatus() == n.getStatus())
            .filter(n -> p.getOrderNumber() == null || p.getOrderNumber().isBlank()
                || n.getOrders().stream().anyMatch(o -> matches(p.getOrderNumber(), o.getOrderNumber())))
            .toList();
    }

}
