/*
 * Declares one JAX-RS endpoint under an agency's notification path that accepts a JSON test
 * payload for the Cicero notification protocol.
 */
package com.lorrovik.dl.message.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.Library;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.ext.Provider;

/**
 * The full path is the agency id, then notification, then the method's subpath.
 */
@Provider
@Path("{agencyid}/notification")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@AgencyWhitelisted
public interface NotificationResource {
    /**
     * The void return makes JAX-RS answer 204 No Content on success. This payload carries no
     * NotNull or Valid annotation.
     */
    @POST
    @KeycloakEmployeeAuthenticatedResource
    @Path("/test")
    void testCiceroNotificationProtocol(@PathParam("agencyid") @Library AgencyId agencyId,
                                        CiceroNotificationProtocolTestMessageData payload);
}
