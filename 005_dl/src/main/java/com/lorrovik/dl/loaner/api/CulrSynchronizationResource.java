/*
 * JAX-RS contract with a single PUT endpoint that takes only the agency from the path, has no
 * request body and returns nothing. Calling it requires an authenticated employee holding the
 * SYS_ADMIN permission.
 */
package com.lorrovik.dl.loaner.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResourceRequirePerm;
import com.lorrovik.dl.permission.Library;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;

@Path( "{agencyId}/culr" )
@Consumes( MediaType.APPLICATION_JSON )
@Produces( MediaType.APPLICATION_JSON )
@AgencyWhitelisted
public interface CulrSynchronizationResource
{

    /**
     * The class path and this method path join, so the full route is {agencyId}/culr/synchronize.
     */
    @PUT
    @Path("/synchronize")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.SYS_ADMIN)
    void synchronize( @PathParam( "agencyId" ) @Library AgencyId agencyId );

}
