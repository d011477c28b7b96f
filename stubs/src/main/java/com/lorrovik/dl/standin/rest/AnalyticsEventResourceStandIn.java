// Stand-in for the library system's server (not part of the code): AnalyticsEventResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.analytics.*;

import com.lorrovik.dl.api.identifiers.AgencyId;
import java.util.List;

public class AnalyticsEventResourceStandIn extends StandInResource implements AnalyticsEventResource {

    public AnalyticsEventResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public void logEvents(AgencyId agencyId, List<AnalyticsEventEntity> analyticsEvents) {
        store().append(agency(agencyId), "analyticsEvents", analyticsEvents == null ? List.of() : analyticsEvents);
    }

    @Override
    public boolean isEnabled(AgencyId agencyId) {
        Boolean enabled = store().value(agency(agencyId), "analyticsEnabled", store().mapper().constructType(Boolean.class));
        return Boolean.TRUE.equals(enabled);
    }
}
