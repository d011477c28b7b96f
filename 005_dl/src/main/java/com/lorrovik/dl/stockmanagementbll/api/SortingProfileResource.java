/*
 * Declares the REST contract for one agency's sorting profiles: listing, creating, updating and
 * deleting them, each exchanging SortingProfileEntity as JSON under the {agencyId}/sortingprofiles
 * path.
 */
package com.lorrovik.dl.stockmanagementbll.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResourceRequirePerm;
import com.lorrovik.dl.permission.Library;
import com.lorrovik.dl.stockmanagement.domain.SortingProfileEntity;

import jakarta.validation.constraints.NotNull;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;

import java.util.List;

@Path("{agencyId}/sortingprofiles")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@AgencyWhitelisted
public interface SortingProfileResource {

    /**
     * Listing carries only the employee-authentication annotation, while the three writing
     * endpoints below each also demand the CREATE_EDIT_DELETE_SORTINGPROFILE permission.
     */
    @GET
    @Path("/all")
    @KeycloakEmployeeAuthenticatedResource
    List<SortingProfileEntity> fetchSortingProfiles(@PathParam("agencyId") @Library AgencyId agencyId);

    @POST
    @Path("/create")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_DELETE_SORTINGPROFILE)
    SortingProfileEntity createSortingProfile(@PathParam("agencyId") @Library AgencyId agencyId, @NotNull SortingProfileEntity sortingProfile);

    @PUT
    @Path("/update")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_DELETE_SORTINGPROFILE)
    SortingProfileEntity updateSortingProfile(@PathParam("agencyId") @Library AgencyId agencyId, @NotNull SortingProfileEntity sortingProfile);

    /**
     * Deletion is a POST to /delete that carries the whole entity as its body rather than an HTTP
     * DELETE, and it returns nothing.
     */
    @POST
    @Path("/delete")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_DELETE_SORTINGPROFILE)
    void deleteSortingProfile(@PathParam("agencyId") @Library AgencyId agencyId, @NotNull SortingProfileEntity sortingProfile);

}
