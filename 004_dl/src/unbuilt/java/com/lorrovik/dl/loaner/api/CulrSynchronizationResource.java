/*
 * Declares one JAX-RS endpoint, PUT {agencyId}/culr/synchronize, which binds the agency id from
 * the path, takes no body, returns nothing and is annotated to require FBSPermission.SYS_ADMIN.
 */
package com.lorrovik.dl.loaner.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResourceRequirePerm;
import com.lorrovik.dl.permission.Library;

import javax.ws.rs.Consumes;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;

@Path("{agencyId}/culr")
@Consumes("application/json")
@Produces("application/json")
@AgencyWhitelisted
public interface CulrSynchronizationResource {
    @Path("/synchronize")
    @PUT
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.SYS_ADMIN)
    void synchronize(@PathParam("agencyId") @Library AgencyId agencyId);
}
