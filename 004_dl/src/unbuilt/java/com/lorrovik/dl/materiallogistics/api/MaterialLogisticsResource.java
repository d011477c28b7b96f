package com.lorrovik.dl.materiallogistics.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.materiallogistics.domain.Category;
import com.lorrovik.dl.materiallogistics.domain.MaterialLogisticsMaterialListInfo;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.Library;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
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
public interface MaterialLogisticsResource {

    /**
     * Send a List of requested materials to the Material Logistics System.
     *
     * @param agencyId             {@link AgencyId} of the library sending the list
     * @param materialListInfo     the {@link MaterialLogisticsMaterialListInfo}, which contains a list of requested materials
     */
    @PUT
    @Path("/sendMaterialsList")
    @KeycloakEmployeeAuthenticatedResource
    void sendMaterialsList(@PathParam("agencyId") @Library AgencyId agencyId, MaterialLogisticsMaterialListInfo materialListInfo);

    /**
     * fetches all Categories as JSON from the MLS system.
     *
     * @param agencyId         {@link AgencyId} of the library fetching the list of categories
     * @return all {@link Category} from the {@link AgencyId}
     */
    @GET
    @Path("/getMaterialLogisticsCategories")
    @KeycloakEmployeeAuthenticatedResource
    List<Category> getMaterialLogisticsCategories(@PathParam("agencyId") @Library AgencyId agencyId);

}
