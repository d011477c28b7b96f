package com.lorrovik.dl.statisticsprep.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.Library;

import javax.validation.constraints.NotNull;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

/**
 * Sets up a migration of one agency's data into statistics. The agency comes from the URL path,
 * and the endpoint is limited to authenticated employees.
 */
@Path("statistics/{agencyId}/migrate")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public interface StatisticsMigrationResource {

    /**
     * Returns a count as a JSON number. This interface does not say what is being counted.
     */
    @KeycloakEmployeeAuthenticatedResource
    @POST
    long migrateAgencyToStatistics(@PathParam("agencyId") @NotNull @Library AgencyId agencyId);
}
