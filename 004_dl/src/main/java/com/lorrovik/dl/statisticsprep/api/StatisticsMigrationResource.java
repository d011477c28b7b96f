/*
 * Declares a JAX-RS endpoint where a POST to statistics/{agencyId}/migrate starts a statistics
 * migration for one agency and returns a long as JSON; the caller must pass the Keycloak employee
 * check and give a non-null agencyId that satisfies the Library constraint.
 */
package com.lorrovik.dl.statisticsprep.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.Library;

import jakarta.validation.constraints.NotNull;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;

@Path("statistics/{agencyId}/migrate")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public interface StatisticsMigrationResource {

    @KeycloakEmployeeAuthenticatedResource
    @POST
    long migrateAgencyToStatistics(@PathParam("agencyId") @NotNull @Library AgencyId agencyId);
}
