package com.lorrovik.dl.materiallogistics.api;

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
import javax.ws.rs.core.MediaType;

/**
 * Public MaterialLogistics Resource to be used by the frontend.
 */
@Path("{agencyId}/material-logistics")
@Consumes(MediaType.APPLICATION_JSON)
@Produces(MediaType.APPLICATION_JSON)
@AgencyWhitelisted
public interface MaterialLogisticsSynchronizationResource {

    /**
     * Synchronize the materials for an Agency with the Material Logistics System.
     *
     * @param agencyId {@link AgencyId} of the library doing the Synchronization
     */
    @PUT
    @Path("/synchronize")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.SYS_ADMIN)
    void synchronize(@PathParam("agencyId") @Library AgencyId agencyId);

}
