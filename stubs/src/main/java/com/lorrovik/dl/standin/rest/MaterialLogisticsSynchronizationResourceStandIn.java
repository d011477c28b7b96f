// Stand-in for the library system's server (not part of the code): MaterialLogisticsSynchronizationResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.materiallogistics.api.MaterialLogisticsSynchronizationResource;

/** The synchronisation with the material logistics system is started as a job. */
public class MaterialLogisticsSynchronizationResourceStandIn extends StandInResource implements MaterialLogisticsSynchronizationResource {

    public MaterialLogisticsSynchronizationResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public void synchronize(AgencyId agencyId) {
        AdminJobs.record(this, agencyId, "materialLogisticsSynchronization");
    }
}
