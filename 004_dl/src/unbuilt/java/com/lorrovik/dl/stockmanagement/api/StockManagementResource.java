/*
 * Declares the JAX-RS contract for stock management under the path prefix
 * {agencyId}/stockmanagement, with request and response bodies exchanged as JSON. Each method
 * reads the agency id from that prefix and appends its own sub-path, so a route is the prefix plus
 * the method's path. Create and update share the bare prefix and are told apart only by HTTP verb,
 * POST versus PUT. The interface holds no state; an implementing class supplies the behaviour, and
 * the annotations on the type apply to every method.
 */
package com.lorrovik.dl.stockmanagement.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResourceRequirePerm;
import com.lorrovik.dl.permission.Library;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.Material;
import com.lorrovik.dl.stockmanagement.domain.MaterialCountInfo;
import com.lorrovik.dl.stockmanagement.domain.MaterialGroupEntity;
import com.lorrovik.dl.stockmanagement.domain.MaterialPeriodicalNameDTO;
import com.lorrovik.dl.stockmanagement.domain.PlacementEntity;
import com.lorrovik.dl.stockmanagement.domain.PlacementInformation;

import java.util.List;

import javax.validation.Valid;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

/**
 * REST resource for materials, material groups, branches and placements of one agency.
 */
@Path("{agencyId}/stockmanagement")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@AgencyWhitelisted
public interface StockManagementResource {

    /**
     * Writes need CREATE_EDIT_MATERIAL and validate the body; reads only need an authenticated
     * employee.
     */
    @POST
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_MATERIAL)
    Material createMaterial(@PathParam("agencyId") @Library AgencyId agencyId, @Valid Material material);

    /**
     * recordId is an optional query parameter and is null when absent.
     */
    @GET
    @Path("materials")
    @KeycloakEmployeeAuthenticatedResource
    List<Material> fetchMaterials(@QueryParam("recordId") final Long recordId,
                                  @PathParam("agencyId") @Library AgencyId agencyId);

    /**
     * itemNumber binds one path segment as a plain String, so "materials/ABC" gives "ABC";
     * "materials/count/5" cannot reach here because the default template matches no slash, but a
     * GET to materials/materialperiodicalnames would bind that word as the item number.
     */
    @GET
    @Path("materials/{itemNumber}")
    @KeycloakEmployeeAuthenticatedResource
    Material fetchMaterial(@PathParam("agencyId") @Library AgencyId agencyId, @PathParam("itemNumber") String itemNumber);

    /**
     * The path carries no item number, so whatever identifies the material to update travels in
     * the body.
     */
    @PUT
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_MATERIAL)
    Material updateMaterial(@PathParam("agencyId") @Library AgencyId agencyId, @Valid Material material);

    /**
     * Here the record id is a path segment, unlike fetchMaterials where it is a query parameter.
     */
    @GET
    @Path("materials/count/{recordId}")
    @KeycloakEmployeeAuthenticatedResource
    List<MaterialCountInfo> materialCountInfo(@PathParam("agencyId") @Library AgencyId agencyId,
                                              @PathParam("recordId") Long recordId);

    /**
     * POST is used for a read so that the material id list can travel in the body.
     */
    @POST
    @Path("materials/materialperiodicalnames")
    @KeycloakEmployeeAuthenticatedResource
    List<MaterialPeriodicalNameDTO> fetchMaterialPeriodicalNames(@PathParam("agencyId") @Library final AgencyId agencyId,
                                                                 final List<Long> materialIds);

    /**
     * The leading slash here and on the routes below makes no difference, since JAX-RS resolves
     * "/groups" relative to the class path just like "groups".
     */
    @GET
    @Path("/groups")
    @KeycloakEmployeeAuthenticatedResource
    List<MaterialGroupEntity> fetchMaterialGroups(@PathParam("agencyId") @Library AgencyId agencyId);

    /**
     * Shares the /branches prefix with fetchBranchById; a request with no further segment lands
     * here.
     */
    @GET
    @Path("/branches")
    @KeycloakEmployeeAuthenticatedResource
    List<BranchEntity> fetchBranchesByAgencyId(@PathParam("agencyId") @Library AgencyId agencyId);

    /**
     * Separate from /branches; the path names it as all branches of the agency.
     */
    @GET
    @Path("/allbranches")
    @KeycloakEmployeeAuthenticatedResource
    List<BranchEntity> fetchAllBranchesByAgencyId(@PathParam("agencyId") @Library AgencyId agencyId);

    /**
     * Takes no filter parameter beyond the agency, so which branches count as having a license
     * number is decided by the implementation.
     */
    @GET
    @Path("/brancheswithlicensenumber")
    @KeycloakEmployeeAuthenticatedResource
    List<BranchEntity> fetchBranchesByAgencyIdAndLicenseNumberPresence(@PathParam("agencyId") @Library AgencyId agencyId);

    /**
     * BranchId is built from the path segment text, so under JAX-RS parameter rules that type
     * needs a String constructor or a static valueOf or fromString method.
     */
    @GET
    @Path("/branches/{branchId}")
    @KeycloakEmployeeAuthenticatedResource
    BranchEntity fetchBranchById(@PathParam("agencyId") @Library AgencyId agencyId, @PathParam("branchId") BranchId branchId);

    /**
     * placementId is a query parameter, so a request without it still reaches this method, with
     * null, rather than failing to route.
     */
    @GET
    @Path("/placement")
    @KeycloakEmployeeAuthenticatedResource
    PlacementEntity fetchPlacementById(@PathParam("agencyId") @Library AgencyId agencyId, @QueryParam("placementId") Long placementId);

    /**
     * Returns one aggregate for the whole agency rather than a list; no branch or placement id
     * narrows it.
     */
    @GET
    @Path("/placementinformation")
    @KeycloakEmployeeAuthenticatedResource
    PlacementInformation fetchPlacementInformationByLibrary(@PathParam("agencyId") @Library AgencyId agencyId);

}
