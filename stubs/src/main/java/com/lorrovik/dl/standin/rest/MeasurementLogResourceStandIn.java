// Stand-in for the library system's server (not part of the code): MeasurementLogResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.logging.*;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.logging.domain.MeasurementEntity;
import java.util.List;

public class MeasurementLogResourceStandIn extends StandInResource implements MeasurementLogResource {

    public MeasurementLogResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public void add(AgencyId agencyId, List<MeasurementEntity> measurements) {
        store().append(agency(agencyId), "measurements", measurements == null ? List.of() : measurements);
    }
}
