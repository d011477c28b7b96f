/*
 * Declares the JAX-RS contract for employee-facing material logistics calls under
 * {agencyId}/material-logistics, with JSON in and out. The type-level annotations apply to both
 * methods, and each method adds its own employee authentication annotation. The agencyId path
 * segment is bound to the first parameter and marked @Library.
 */
package com.lorrovik.dl.materiallogistics.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.materiallogistics.domain.Category;
import com.lorrovik.dl.materiallogistics.domain.MaterialLogisticsMaterialListInfo;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.Library;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;

import java.util.List;

import static jakarta.ws.rs.core.MediaType.APPLICATION_JSON;

@Path("{agencyId}/material-logistics")
@Consumes({APPLICATION_JSON})
@Produces({APPLICATION_JSON})
@AgencyWhitelisted
public interface MaterialLogisticsResource {

    // Called as PUT .../sendMaterialsList with the list in the JSON body, and returns no content.
    @PUT
    @Path("/sendMaterialsList")
    @KeycloakEmployeeAuthenticatedResource
    void sendMaterialsList(@PathParam("agencyId") @Library final AgencyId agencyId, final MaterialLogisticsMaterialListInfo materialListInfo);

    // Read-only lookup: a GET that needs only the agency id from the path.
    @GET
    @Path("/getMaterialLogisticsCategories")
    @KeycloakEmployeeAuthenticatedResource
    List<Category> getMaterialLogisticsCategories(@PathParam("agencyId") @Library final AgencyId agencyId);
}
