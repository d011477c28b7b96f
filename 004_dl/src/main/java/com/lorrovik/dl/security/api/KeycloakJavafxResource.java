/*
 * Declares four JSON endpoints under /keycloak-javafx, each marked @UnSecuredResource, for
 * granting and refreshing access tokens and for reading live agencies and the Keycloak URL. Token
 * grant takes a login object as its body, while refresh reads the realm from the path and takes
 * the raw refresh token string as the whole body.
 */
package com.lorrovik.dl.security.api;

import com.lorrovik.dl.organisation.AgencyEntity;
import com.lorrovik.dl.permission.UnSecuredResource;
import com.lorrovik.dl.util.AuditLog;

import java.util.List;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;

@Produces({ MediaType.APPLICATION_JSON })
@Consumes({ MediaType.APPLICATION_JSON })
@Path("/keycloak-javafx")
@AuditLog
public interface KeycloakJavafxResource {

    @POST
    @Path("/grant-token")
    @UnSecuredResource
    AccessTokenResponse grantToken(KeyCloakLoginDTO keyCloakLoginDTO);

    @POST
    @Path("/refresh-token/{realm}")
    @UnSecuredResource
    AccessTokenResponse refreshToken(@PathParam("realm") String realm, String refreshToken);

    @GET
    @Path("/fetchLiveAgencies")
    @UnSecuredResource
    List<AgencyEntity> fetchLiveAgencyIds();

    @GET
    @Path("/url")
    @UnSecuredResource
    String getKeycloakUrl();
}
