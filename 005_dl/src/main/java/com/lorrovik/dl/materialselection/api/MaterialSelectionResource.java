/*
 * JAX-RS contract for material selection lists and their items of one agency, exchanged as JSON
 * under /{agencyId}/materialselectionlists. Every method takes the agency id from the path, marked
 * @Library, and the whole resource is annotated @AgencyWhitelisted. The two GET methods only need
 * an authenticated employee, while create, update, delete and item update also require the
 * CREATE_EDIT_MATERIAL_LIST permission. Lists are addressed by path id for reads, but by the
 * request body for update and delete.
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

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;

@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@Path("/{agencyId}/materialselectionlists")
@AgencyWhitelisted
public interface MaterialSelectionResource {

  /**
   * GET /{agencyId}/materialselectionlists/{id}; the id is a primitive long, so a non-numeric path
   * segment cannot bind to it.
   */
  @GET
  @Path("/{id}")
  @KeycloakEmployeeAuthenticatedResource
  MaterialSelectionList fetchMaterialSelectionList(@PathParam("agencyId") @Library AgencyId agencyId,
                                                   @PathParam("id") long id);

  /**
   * POST on the collection path itself, with the new list as the JSON body; the created list is
   * returned.
   */
  @POST
  @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_MATERIAL_LIST)
  MaterialSelectionList createMaterialSelectionList(@PathParam("agencyId") @Library AgencyId agencyId,
                                                    MaterialSelectionList materialSelectionList);

  /**
   * PUT uses the same path as POST and has no id in the URL, so which list is changed comes from
   * the body.
   */
  @PUT
  @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_MATERIAL_LIST)
  MaterialSelectionList updateMaterialSelectionList(@PathParam("agencyId") @Library AgencyId agencyId,
                                                    MaterialSelectionList materialSelectionList);

  /**
   * DELETE also carries its target in the body, as a VersionedIdDTO, rather than in the path;
   * clients must send a JSON body with this request.
   */
  @DELETE
  @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_MATERIAL_LIST)
  void deleteMaterialSelectionList(@PathParam("agencyId") @Library AgencyId agencyId, VersionedIdDTO versionedId);

  /**
   * Items are fetched under a plural sub-path with their own id, independent of which list they
   * belong to.
   */
  @GET
  @Path("/materialselectionlistitems/{id}")
  @KeycloakEmployeeAuthenticatedResource
  MaterialSelectionListItem fetchMaterialSelectionListItem(@PathParam("agencyId") @Library AgencyId agencyId,
                                                           @PathParam("id") long id);

  /**
   * Item updates use the singular sub-path /materialselectionlistitem, unlike the plural path used
   * to fetch an item, and take the item from the body.
   */
  @PUT
  @Path("/materialselectionlistitem")
  @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_MATERIAL_LIST)
  MaterialSelectionListItem updateMaterialSelectionListItem(@PathParam("agencyId") @Library AgencyId agencyId,
                                                            MaterialSelectionListItem materialSelectionListItem);
}
