package com.lorrovik.dl.security.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.VersionedIdDTO;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResourceRequirePerm;
import com.lorrovik.dl.permission.Library;

import java.util.List;

import javax.validation.Valid;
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
 * Group listing is open to any authenticated employee of the agency; delete and save require
 * CREATE_EDIT_GROUPS.
 */
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@Path("/{agencyId}/grouphandling")
@AgencyWhitelisted
public interface GroupResource {

    @GET
    @Path("/group/list")
    @KeycloakEmployeeAuthenticatedResource
    List<GroupInfoDTO> getAllGroups(@NotNull @Valid @PathParam("agencyId") @Library AgencyId agencyId);

    /**
     * Deletion goes through POST with the versioned id in the body rather than through DELETE.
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
