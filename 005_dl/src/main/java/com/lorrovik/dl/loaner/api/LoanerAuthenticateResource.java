/*
 * JAX-RS contract for employee-side loaner authentication under /{agencyId}/LoanerAuthenticate,
 * with two endpoints. POST /authenticate checks a library card number against a password or pin,
 * and PUT /unlockIdentifier takes a set of loaner identifiers to unlock. Both take the agency from
 * the path.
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

import jakarta.validation.constraints.NotNull;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.MediaType;

import java.util.Set;

@Produces( MediaType.APPLICATION_JSON )
@Consumes( MediaType.APPLICATION_JSON )
@Path( "/{agencyId}/LoanerAuthenticate" )
@AgencyWhitelisted
public interface LoanerAuthenticateResource
{


    @POST
    @Path( "/authenticate" )
    @KeycloakEmployeeAuthenticatedResource
    LoanerAuthenticateStatus authenticateLoaner(
            @PathParam( "agencyId" ) @Library AgencyId agencyId,
            @QueryParam( "librarycardnumber" ) @NotNull String libraryCard,
            @NotNull String passwordOrPin );








    /**
     * Unlike authenticate, this needs the CREATE_EDIT_LOANER permission. The set of identifiers is
     * the request body.
     */
    @PUT
    @Path( "/unlockIdentifier" )
    @KeycloakEmployeeAuthenticatedResourceRequirePerm( FBSPermission.CREATE_EDIT_LOANER )
    void unlockIdentifiers(
            @PathParam( "agencyId" ) @Library AgencyId agencyId,
            Set<LoanerIdentifierEntity> unlockIdentifierList );






}
