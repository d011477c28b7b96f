/*
 * Declares the JSON REST contract under /{agencyId}/analytics. Authenticated employees post
 * batches of events and ask whether logging is enabled for an agency.
 */
package com.lorrovik.dl.analytics;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.Library;

import java.util.List;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.ext.Provider;

@Provider
@Path("/{agencyId}/analytics")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public interface AnalyticsEventResource {

    @POST
    @KeycloakEmployeeAuthenticatedResource
    @Path("/logevents")
    void logEvents(@PathParam("agencyId") @Valid @NotNull @Library AgencyId agencyId,
                   List<AnalyticsEventEntity> analyticsEvents);


    /**
     * Answers with a bare JSON boolean for the given agency.
     */
    @GET
    @KeycloakEmployeeAuthenticatedResource
    @Path("/isenabled")
    boolean isEnabled(@PathParam("agencyId") @Valid @NotNull @Library AgencyId agencyId);
}
