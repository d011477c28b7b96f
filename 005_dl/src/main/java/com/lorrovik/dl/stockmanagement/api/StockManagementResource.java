/*
 * Declares the JAX-RS contract for an agency's stock data under {agencyId}/stockmanagement:
 * materials, material counts and periodical names, material groups, branches and placements. All
 * methods take the agency from the class path through an @Library AgencyId, exchange JSON, and
 * carry one of two authentication annotations. Only createMaterial and updateMaterial name a
 * permission, CREATE_EDIT_MATERIAL. Implementations supply the behaviour, and this interface fixes
 * the paths, verbs and parameter binding.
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

import jakarta.validation.Valid;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.MediaType;

import java.util.List;

@Path("{agencyId}/stockmanagement")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@AgencyWhitelisted
public interface StockManagementResource {

    @POST
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_MATERIAL)
    Material createMaterial(@PathParam("agencyId") @Library AgencyId agencyId, @Valid Material newMaterial);

    /**
     * recordId is an optional query parameter; when a request leaves it out, the boxed Long
     * arrives as null rather than failing conversion.
     */
    @GET
    @Path("materials")
    @KeycloakEmployeeAuthenticatedResource
    List<Material> fetchMaterials(@QueryParam("recordId") Long recordId, @PathParam("agencyId") @Library AgencyId agencyId);

    /**
     * Unlike the numeric ids elsewhere, itemNumber binds as a String, so any path segment reaches
     * the method without conversion.
     */
    @GET
    @Path("materials/{itemNumber}")
    @KeycloakEmployeeAuthenticatedResource
    Material fetchMaterial(@PathParam("agencyId") @Library AgencyId agencyId, @PathParam("itemNumber") String itemNumber);

    @PUT
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_MATERIAL)
    Material updateMaterial(@PathParam("agencyId") @Library AgencyId agencyId, @Valid Material updated);

    @GET
    @Path("materials/count/{recordId}")
    @KeycloakEmployeeAuthenticatedResource
    List<MaterialCountInfo> materialCountInfo(@PathParam("agencyId") @Library AgencyId agencyId, @PathParam("recordId") Long recordId);

    /**
     * POST is used for a read here so the record ids can travel as a JSON array body, for example
     * [12, 34]; only the read annotation is applied.
     */
    @POST
    @Path("materials/materialperiodicalnames")
    @KeycloakEmployeeAuthenticatedResource
    List<MaterialPeriodicalNameDTO> fetchMaterialPeriodicalNames(@PathParam("agencyId") @Library AgencyId agencyId, List<Long> recordIds);

    /**
     * The leading slash makes no difference in JAX-RS: this resolves to
     * {agencyId}/stockmanagement/groups, just as a bare "groups" would.
     */
    @GET
    @Path("/groups")
    @KeycloakEmployeeAuthenticatedResource
    List<MaterialGroupEntity> fetchMaterialGroups(@PathParam("agencyId") @Library AgencyId agencyId);

    /**
     * These three branch list endpoints share the same argument and return type and differ only in
     * their path, so whatever selection each applies lives in the implementation.
     */
    @GET
    @Path("/branches")
    @KeycloakEmployeeAuthenticatedResource
    List<BranchEntity> fetchBranchesByAgencyId(@PathParam("agencyId") @Library AgencyId agencyId);

    @GET
    @Path("/allbranches")
    @KeycloakEmployeeAuthenticatedResource
    List<BranchEntity> fetchAllBranchesByAgencyId(@PathParam("agencyId") @Library AgencyId agencyId);

    @GET
    @Path("/brancheswithlicensenumber")
    @KeycloakEmployeeAuthenticatedResource
    List<BranchEntity> fetchBranchesByAgencyIdAndLicenseNumberPresence(@PathParam("agencyId") @Library AgencyId agencyId);

    /**
     * branchId binds to the BranchId type, so JAX-RS must be able to build a BranchId from the
     * path string.
     */
    @GET
    @Path("/branches/{branchId}")
    @KeycloakEmployeeAuthenticatedResource
    BranchEntity fetchBranchById(@PathParam("agencyId") @Library AgencyId agencyId, @PathParam("branchId") BranchId id);

    /**
     * placementId is a query parameter, not a path segment; if it is omitted, id is null.
     */
    @GET
    @Path("/placement")
    @KeycloakEmployeeAuthenticatedResource
    PlacementEntity fetchPlacementById(@PathParam("agencyId") @Library AgencyId agencyId, @QueryParam("placementId") Long id);

    /**
     * The parameter is named libraryId but binds the same agencyId path segment as every other
     * method here.
     */
    @GET
    @Path("/placementinformation")
    @KeycloakEmployeeAuthenticatedResource
    PlacementInformation fetchPlacementInformationByLibrary(@PathParam("agencyId") @Library AgencyId libraryId);

}
