/*
 * Declares a separate JAX-RS endpoint on the same base path as MaterialLogisticsResource, so its
 * URL is PUT {agencyId}/material-logistics/synchronize.
 */
package com.lorrovik.dl.materiallogistics.api;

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

import static jakarta.ws.rs.core.MediaType.APPLICATION_JSON;

@Path("{agencyId}/material-logistics")
@Consumes({APPLICATION_JSON})
@Produces({APPLICATION_JSON})
@AgencyWhitelisted
public interface MaterialLogisticsSynchronizationResource {

    // Takes no request body and only the agency id from the path. Its annotation demands the
    // SYS_ADMIN permission rather than plain employee authentication.
    @PUT
    @Path("/synchronize")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.SYS_ADMIN)
    void synchronize(
            @PathParam("agencyId") @Library final AgencyId agencyId
    );
}
