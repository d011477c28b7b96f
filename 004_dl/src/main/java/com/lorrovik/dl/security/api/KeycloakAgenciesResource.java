package com.lorrovik.dl.security.api;

import com.lorrovik.dl.permission.UnSecuredResource;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * Keycloak-facing endpoints under /keycloak.
 */
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@Path("/keycloak")
public interface KeycloakAgenciesResource {

    /**
     * Marked unsecured, so it is reachable without employee authentication or an agency path.
     */
    @GET
    @Path("/liveAgencies")
    @UnSecuredResource
    Response fetchLiveAgencies();

}
