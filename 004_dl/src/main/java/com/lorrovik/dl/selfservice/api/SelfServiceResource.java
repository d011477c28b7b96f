package com.lorrovik.dl.selfservice.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.Library;
import com.lorrovik.dl.security.api.LoginDTO;

import jakarta.validation.constraints.NotNull;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;

/**
 * The interface Self service resource to validate the identity of the users.
 *
 */
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@Path("/selfservice/{agencyid}")
@AgencyWhitelisted
public interface SelfServiceResource {

    /**
     * Is identity valid boolean. Validates if the user is allowed.
     *
     * @param agencyId the agency id
     * @param login    the login info
     * @return the boolean, true if it is valid, false if not.
     */
    @POST
    @Path("/validateIdentity")
    @KeycloakEmployeeAuthenticatedResource
    boolean isIdentityValid(
            @PathParam("agencyid") @Library @NotNull AgencyId agencyId,
            @NotNull LoginDTO login);

    /**
     * Generate token generate token response.
     *
     * @param agencyId the agency id
     * @return the generate token response
     */
    @POST
    @Path("/token")
    @KeycloakEmployeeAuthenticatedResource
    GenerateTokenResponse generateToken(
            @PathParam("agencyid") @NotNull @Library AgencyId agencyId,
            @NotNull String payload);

}
