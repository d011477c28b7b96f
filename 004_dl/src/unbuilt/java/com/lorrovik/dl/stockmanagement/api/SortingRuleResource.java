/*
 * Exposes the sorting rules of one sorting profile as a JAX-RS JSON resource under
 * {agencyId}/stockmanagement/sortingrules, with every path nesting the profile id. Reads need an
 * authenticated employee. Create, update, delete and the three moves also require the
 * CREATE_EDIT_DELETE_SORTINGPROFILE permission. The method set and return types match the
 * corresponding SortingRuleService methods, with delete and the moves returning a List of rules.
 */
package com.lorrovik.dl.stockmanagement.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResourceRequirePerm;
import com.lorrovik.dl.permission.Library;
import com.lorrovik.dl.stockmanagement.domain.SortingRuleEntity;

import java.util.List;

import javax.validation.Valid;
import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Path("{agencyId}/stockmanagement/sortingrules")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@AgencyWhitelisted
public interface SortingRuleResource {

    /**
     * Agency and profile id both come from the URL; the profile id binds to a primitive long, so a
     * non-numeric segment cannot be converted and never reaches the method.
     */
    @GET
    @Path("/sortingprofile/{sortingprofileid}/sortingrules")
    @KeycloakEmployeeAuthenticatedResource
    List<SortingRuleEntity> fetchSortingRules(@PathParam("agencyId") @Library AgencyId agencyId,
                                              @PathParam("sortingprofileid") long sortingProfileId);

    /**
     * The rule id is the last path segment, after the profile id.
     */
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

    /**
     * The rule id comes from the path while the rule itself arrives in the body.
     */
    @PUT
    @Path("/sortingprofile/{sortingprofileid}/sortingrules/{id}")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_DELETE_SORTINGPROFILE)
    SortingRuleEntity updateSortingRule(@PathParam("agencyId") @Library AgencyId agencyId,
                                        @PathParam("sortingprofileid") long sortingProfileId, @PathParam("id") long id,
                                        SortingRuleEntity sortingRule);

    @DELETE
    @Path("/sortingprofile/{sortingprofileid}/sortingrules")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_DELETE_SORTINGPROFILE)
    List<SortingRuleEntity> deleteSortingRule(@PathParam("agencyId") @Library AgencyId agencyId,
                                              @PathParam("sortingprofileid") long sortingProfileId,
                                              @Valid SortingRuleEntity sortingRule);

    /**
     * Moves use POST on sub-paths; each body carries the rule to move and is validated.
     */
    @POST
    @Path("/sortingprofile/{sortingprofileid}/sortingrules/moveup")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_DELETE_SORTINGPROFILE)
    List<SortingRuleEntity> moveSortingRuleUp(@PathParam("agencyId") @Library AgencyId agencyId,
                                              @PathParam("sortingprofileid") long sortingProfileId,
                                              @Valid SortingRuleEntity sortingRule);

    @POST
    @Path("/sortingprofile/{sortingprofileid}/sortingrules/movedown")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_DELETE_SORTINGPROFILE)
    List<SortingRuleEntity> moveSortingRuleDown(@PathParam("agencyId") @Library AgencyId agencyId,
                                                @PathParam("sortingprofileid") long sortingProfileId,
                                                @Valid SortingRuleEntity sortingRule);

    /**
     * Same body, validation and permission as the other moves, on the movetotop sub-path.
     */
    @POST
    @Path("/sortingprofile/{sortingprofileid}/sortingrules/movetotop")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_DELETE_SORTINGPROFILE)
    List<SortingRuleEntity> moveSortingRuleToTop(@PathParam("agencyId") @Library AgencyId agencyId,
                                                 @PathParam("sortingprofileid") long sortingProfileId,
                                                 @Valid SortingRuleEntity sortingRule);

}
