// Stand-in for the library system's server (not part of the code): CulrSynchronizationResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.loaner.api.CulrSynchronizationResource;

/** The synchronisation of loaners with the national loaner registry is started as a job. */
public class CulrSynchronizationResourceStandIn extends StandInResource implements CulrSynchronizationResource {

    public CulrSynchronizationResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public void synchronize(AgencyId agencyId) {
        AdminJobs.record(this, agencyId, "culrSynchronization");
    }
}
