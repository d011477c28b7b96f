package com.lorrovik.dl.analytics;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.Library;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.ext.Provider;

/**
 * Every endpoint is scoped to the agency in the path, and the caller must be an authenticated
 * employee of that library.
 */
@Provider
@Path("/{agencyId}/analytics")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public interface AnalyticsEventResource {

    /**
     * Accepts a batch of events in one request; the agency in the path is validated, while each
     * event carries its own agencyId.
     */
    @POST
    @KeycloakEmployeeAuthenticatedResource
    @Path("/logevents")
    void logEvents(@PathParam("agencyId") @Valid @NotNull @Library AgencyId agencyId,
                   List<AnalyticsEventEntity> analyticsEvents);


    /**
     * Lets the client ask whether analytics are enabled for this agency before sending events.
     */
    @GET
    @KeycloakEmployeeAuthenticatedResource
    @Path("/isenabled")
    boolean isEnabled(@PathParam("agencyId") @Valid @NotNull @Library AgencyId agencyId);
}
