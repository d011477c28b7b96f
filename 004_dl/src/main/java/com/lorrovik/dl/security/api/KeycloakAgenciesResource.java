/*
 * Declares a GET endpoint at /keycloak/liveAgencies, marked @UnSecuredResource, that returns a raw
 * JAX-RS Response, so the implementation builds the status and body.
 */
package com.lorrovik.dl.security.api;

import com.lorrovik.dl.permission.UnSecuredResource;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@Path("/keycloak")
public interface KeycloakAgenciesResource {

    @GET
    @Path("/liveAgencies")
    @UnSecuredResource
    Response fetchLiveAgencies();

}
