/*
 * Declares two JAX-RS endpoints under /{agencyId}/LoanerAuthenticate that exchange JSON. One takes
 * a library card number and a PIN and returns a LoanerAuthenticateStatus under
 * @KeycloakEmployeeAuthenticatedResource alone. The other takes a set of LoanerIdentifierEntity
 * and is annotated with CREATE_EDIT_LOANER.
 */
package com.lorrovik.dl.loaner.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.loanerregistry.domain.LoanerAuthenticateStatus;
import com.lorrovik.dl.loanerregistry.domain.LoanerIdentifierEntity;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResourceRequirePerm;
import com.lorrovik.dl.permission.Library;

import java.util.Set;

import javax.validation.constraints.NotNull;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

@Produces("application/json")
@Consumes("application/json")
@Path("/{agencyId}/LoanerAuthenticate")
@AgencyWhitelisted
public interface LoanerAuthenticateResource {
    @POST
    @Path("/authenticate")
    @KeycloakEmployeeAuthenticatedResource
    LoanerAuthenticateStatus authenticateLoaner(
            @PathParam("agencyId") @Library AgencyId agencyId,
            @QueryParam("librarycardnumber") @NotNull String libraryCardNumber,
            @NotNull String pin);

    @PUT
    @Path("/unlockIdentifier")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_LOANER)
    void unlockIdentifiers(
            @PathParam("agencyId") @Library AgencyId agencyId,
            Set<LoanerIdentifierEntity> identifiers);
}
