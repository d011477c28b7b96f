package com.lorrovik.dl.selfservice.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.Library;
import com.lorrovik.dl.security.api.LoginDTO;

import javax.validation.constraints.NotNull;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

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
