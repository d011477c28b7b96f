package com.lorrovik.dl.stockmanagementbll.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResourceRequirePerm;
import com.lorrovik.dl.permission.Library;
import com.lorrovik.dl.stockmanagement.domain.SortingProfileEntity;

import java.util.List;

import javax.validation.constraints.NotNull;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

/**
 * All endpoints are scoped to the agency in the path and need the agency whitelisted. Reading
 * needs only an authenticated employee, while create, update and delete also need the
 * CREATE_EDIT_DELETE_SORTINGPROFILE permission. Delete is mapped to POST rather than DELETE, so
 * the profile can travel in the request body.
 */
@Path("{agencyId}/sortingprofiles")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@AgencyWhitelisted
public interface SortingProfileResource {

    /**
     * fetch overview of all sorting profiles for agencyId
     * @param agencyId to which agency does the sorting profile belongs to
     * @return overview of all sorting profiles
     */
    @GET
    @Path("/all")
    @KeycloakEmployeeAuthenticatedResource
    List<SortingProfileEntity> fetchSortingProfiles(@PathParam("agencyId") @Library AgencyId agencyId);

    /**
     * Creates a new SortingProfileEntity
     *
     * @param agencyId libraryId for which we are creating new SortingProfile
     * @param sortingProfile fully constructured sorting profile
     * @return created sorting profile with persisted id
     */
    @POST
    @Path("/create")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_DELETE_SORTINGPROFILE)
    SortingProfileEntity createSortingProfile(@PathParam("agencyId") @Library AgencyId agencyId, @NotNull SortingProfileEntity sortingProfile);

    /**
     * Update an existing SortingProfileEntity
     *
     * @param agencyId libraryId for which we are updating the SortingProfile
     * @param sortingProfile fully constructured sorting profile
     * @return updated sorting profile
     */
    @PUT
    @Path("/update")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_DELETE_SORTINGPROFILE)
    SortingProfileEntity updateSortingProfile(@PathParam("agencyId") @Library AgencyId agencyId, @NotNull SortingProfileEntity sortingProfile);

    /**
     * Delete an existing SortingProfileEntity
     *
     * @param agencyId libraryId for which we are deleting the SortingProfile
     * @param sortingProfile sorting profile to be deleted
     */
    @POST
    @Path("/delete")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_DELETE_SORTINGPROFILE)
    void deleteSortingProfile(@PathParam("agencyId") @Library AgencyId agencyId, @NotNull SortingProfileEntity sortingProfile);
}
