/*
 * JAX-RS contract for material selection lists and their items, nested under an agency path
 * segment with JSON in and out. Every method binds the agency from the path through an @Library
 * parameter, and the whole interface is gated by @AgencyWhitelisted. Reads need only employee
 * authentication, while each write also requires the CREATE_EDIT_MATERIAL_LIST permission.
 */
package com.lorrovik.dl.materialselection.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.VersionedIdDTO;
import com.lorrovik.dl.materialselection.domain.MaterialSelectionList;
import com.lorrovik.dl.materialselection.domain.MaterialSelectionListItem;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResourceRequirePerm;
import com.lorrovik.dl.permission.Library;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

/**
 * The {agencyId} segment fills each method's agencyId parameter, so every request is scoped to one
 * agency.
 */
@Path("/{agencyId}/materialselectionlists")
@Consumes(value = MediaType.APPLICATION_JSON)
@Produces(value = MediaType.APPLICATION_JSON)
@AgencyWhitelisted
public interface MaterialSelectionResource {

    // Material Selection List

    @GET
    @Path("/{id}")
    @KeycloakEmployeeAuthenticatedResource
    MaterialSelectionList fetchMaterialSelectionList(
            @Library @PathParam("agencyId") AgencyId agencyId,
            @PathParam("id") long id);

    /**
     * Create, update and delete share the bare collection path and are told apart only by HTTP
     * method.
     */
    @POST
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_MATERIAL_LIST)
    MaterialSelectionList createMaterialSelectionList(
            @Library @PathParam("agencyId") AgencyId agencyId,
            MaterialSelectionList materialSelectionList);

    /**
     * The list to update arrives whole in the JSON body; there is no id in the path.
     */
    @PUT
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_MATERIAL_LIST)
    MaterialSelectionList updateMaterialSelectionList(
            @Library @PathParam("agencyId") AgencyId agencyId,
            MaterialSelectionList materialSelectionList);

    /**
     * The list and its version are identified by a VersionedIdDTO in the request body rather than
     * in the path.
     */
    @DELETE
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_MATERIAL_LIST)
    void deleteMaterialSelectionList(
            @Library @PathParam("agencyId") AgencyId agencyId,
            VersionedIdDTO versionedId);

    // Material Selection List Item

    @GET
    @Path("/materialselectionlistitems/{id}")
    @KeycloakEmployeeAuthenticatedResource
    MaterialSelectionListItem fetchMaterialSelectionListItem(
            @Library @PathParam("agencyId") AgencyId agencyId,
            @PathParam("id") long id);

    /**
     * This path uses the singular "materialselectionlistitem", unlike the plural fetch path, so
     * clients must use each path exactly.
     */
    @PUT
    @Path("/materialselectionlistitem")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_MATERIAL_LIST)
    MaterialSelectionListItem updateMaterialSelectionListItem(
            @Library @PathParam("agencyId") AgencyId agencyId,
            MaterialSelectionListItem materialSelectionListItem);

}
