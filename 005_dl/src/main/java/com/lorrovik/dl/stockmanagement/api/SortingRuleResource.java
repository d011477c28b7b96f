/*
 * Declares the JAX-RS contract for the ordered sorting rules under one sorting profile of an
 * agency: reading, creating, changing, deleting and reordering them. Every method binds agencyId
 * from the class-level path and sortingprofileid from its own path, and JSON is both consumed and
 * produced. The two reads carry the employee annotation alone, while all six writes name the
 * CREATE_EDIT_DELETE_SORTINGPROFILE permission. Delete and the three move methods return a List of
 * rules, not a single rule.
 */
package com.lorrovik.dl.stockmanagement.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResourceRequirePerm;
import com.lorrovik.dl.permission.Library;
import com.lorrovik.dl.stockmanagement.domain.SortingRuleEntity;

import jakarta.validation.Valid;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;

import java.util.List;

/**
 * Method paths are appended to this one, so the rule list for profile 7 of agency X resolves to
 * X/stockmanagement/sortingrules/sortingprofile/7/sortingrules, with the segment sortingrules
 * appearing twice.
 */
@Path("{agencyId}/stockmanagement/sortingrules")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@AgencyWhitelisted
public interface SortingRuleResource {

  /**
   * A sortingprofileid that is not numeric cannot be converted to long, and JAX-RS answers that
   * with 404 before the method runs.
   */
  @GET
  @Path("/sortingprofile/{sortingprofileid}/sortingrules")
  @KeycloakEmployeeAuthenticatedResource
  List<SortingRuleEntity> fetchSortingRules(@PathParam("agencyId") @Library AgencyId agencyId,
                                            @PathParam("sortingprofileid") long sortingProfileId);

  @GET
  @Path("/sortingprofile/{sortingprofileid}/sortingrules/{id}")
  @KeycloakEmployeeAuthenticatedResource
  SortingRuleEntity fetchSortingRule(@PathParam("agencyId") @Library AgencyId agencyId,
                                     @PathParam("sortingprofileid") long sortingProfileId, @PathParam("id") long id);

  @POST
  @Path("/sortingprofile/{sortingprofileid}/sortingrules/")
  @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_DELETE_SORTINGPROFILE)
  SortingRuleEntity createSortingRule(@PathParam("agencyId") @Library AgencyId agencyId,
                                      @PathParam("sortingprofileid") long sortingProfileId, SortingRuleEntity sortingRule);

  @PUT
  @Path("/sortingprofile/{sortingprofileid}/sortingrules/{id}")
  @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_DELETE_SORTINGPROFILE)
  SortingRuleEntity updateSortingRule(@PathParam("agencyId") @Library AgencyId agencyId,
            @PathParam("sortingprofileid") long sortingProfileId, @PathParam("id") long id, SortingRuleEntity sortingRule);

  @DELETE
  @Path("/sortingprofile/{sortingprofileid}/sortingrules")
  @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_DELETE_SORTINGPROFILE)
  List<SortingRuleEntity> deleteSortingRule(@PathParam("agencyId") @Library AgencyId agencyId,
                                            @PathParam("sortingprofileid") long sortingProfileId, @Valid SortingRuleEntity sortingRule);

  @POST
  @Path("/sortingprofile/{sortingprofileid}/sortingrules/moveup")
  @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_DELETE_SORTINGPROFILE)
  List<SortingRuleEntity> moveSortingRuleUp(@PathParam("agencyId") @Library AgencyId agencyId,
                                            @PathParam("sortingprofileid") long sortingProfileId, @Valid SortingRuleEntity sortingRule);

  @POST
  @Path("/sortingprofile/{sortingprofileid}/sortingrules/movedown")
  @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_DELETE_SORTINGPROFILE)
  List<SortingRuleEntity> moveSortingRuleDown(@PathParam("agencyId") @Library AgencyId agencyId,
                                              @PathParam("sortingprofileid") long sortingProfileId, @Valid SortingRuleEntity sortingRule);

  @POST
  @Path("/sortingprofile/{sortingprofileid}/sortingrules/movetotop")
  @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_DELETE_SORTINGPROFILE)
  List<SortingRuleEntity> moveSortingRuleToTop(@PathParam("agencyId") @Library AgencyId agencyId,
                                               @PathParam("sortingprofileid") long sortingProfileId, @Valid SortingRuleEntity sortingRule);

}
