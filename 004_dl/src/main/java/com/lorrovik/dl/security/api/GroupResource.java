/*
 * Declares JSON endpoints under /{agencyId}/grouphandling for listing, deleting and saving an
 * agency's groups, exchanging GroupInfoDTO values.
 */
package com.lorrovik.dl.security.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.VersionedIdDTO;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResourceRequirePerm;
import com.lorrovik.dl.permission.Library;

import java.util.List;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;

@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@Path("/{agencyId}/grouphandling")
@AgencyWhitelisted
public interface GroupResource {

    /**
     * Needs only an authenticated employee, unlike the two endpoints that change groups, which
     * also require the CREATE_EDIT_GROUPS permission.
     */
    @GET
    @Path("/group/list")
    @KeycloakEmployeeAuthenticatedResource
    List<GroupInfoDTO> getAllGroups(@NotNull @Valid @PathParam("agencyId") @Library AgencyId agencyId);

    /**
     * Deletion goes over POST with the group's versioned id in the body, and that id must not be
     * null.
     */
    @POST
    @Path("/groupdelete")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_GROUPS)
    void deleteGroup(@NotNull @Valid @PathParam("agencyId") @Library AgencyId agencyId, @NotNull VersionedIdDTO versionedId);

    @PUT
    @Path("/group")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_GROUPS)
    GroupInfoDTO saveGroup(@NotNull @Valid @PathParam("agencyId") @Library AgencyId agencyId, GroupInfoDTO group);

}
