/*
 * Declares two JAX-RS POST endpoints under statistics/{agencyId}/transferReports, each generating
 * and sending one kind of report for the agency named in the path and returning no body.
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

@Path("statistics/{agencyId}/transferReports")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public interface StatisticsReportTransferResource {

    /**
     * Both methods have the same guards: Keycloak employee authentication, a non-null agencyId and
     * the Library constraint. Only the sub-path differs, and it chooses which report is produced.
     */
    @KeycloakEmployeeAuthenticatedResource
    @POST
    @Path("/generateAndSendBestandReport")
    void generateAndSendBestandReport(@PathParam("agencyId") @NotNull @Library AgencyId agencyId);

    @KeycloakEmployeeAuthenticatedResource
    @POST
    @Path("/generateAndSendYearlyDSTReports")
    void generateAndSendYearlyDSTReports(@PathParam("agencyId") @NotNull @Library AgencyId agencyId);
}
