// Stand-in for the library system's server (not part of the code): the administration jobs started from the agency status screen.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.api.identifiers.AgencyId;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

/**
 * Jobs the server runs in the background (synchronisations, bulk updates, reports): the stand-in
 * keeps each start in "adminJobs" with its name, parameter, time and employee, and reports the
 * job's id.
 */
final class AdminJobs {
    static final String JOBS = "adminJobs";

    private AdminJobs() {
    }

    static long record(StandInResource resource, AgencyId agencyId, String job) {
        return record(resource, agencyId, job, null);
    }

    static long record(StandInResource resource, AgencyId agencyId, String job, String parameter) {
        long id = resource.store().newId();
        String employee = resource.session() == null ? null : resource.session().username();
        resource.store().append(resource.agency(agencyId), JOBS, List.of(Map.of("id", id, "job", job,
            "parameter", parameter == null ? "" : parameter, "started", LocalDateTime.now().toString(),
            "employee", employee == null ? "" : employee)));
        return id;
    }
}
