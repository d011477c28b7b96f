// Stand-in for the library system's server (not part of the code): HoldingsItemsUpdateClientResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.holdingsitemsupdate.api.HoldingsItemsUpdateClientResource;

/** The bulk update of the agency's holdings is started as a job. */
public class HoldingsItemsUpdateClientResourceStandIn extends StandInResource implements HoldingsItemsUpdateClientResource {

    public HoldingsItemsUpdateClientResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public String clientBulkUpdateForAgency(AgencyId agencyId) {
        return String.valueOf(AdminJobs.record(this, agencyId, "holdingsItemsBulkUpdate"));
    }
}
