/*
 * Declares the role endpoints under /{agencyId}/roleinfo on a whitelisted, audit-logged resource.
 * Listing roles and fetching one role require an authenticated Keycloak employee, while delete and
 * save also require the CREATE_EDIT_ROLE permission.
 */
package com.lorrovik.dl.security.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResourceRequirePerm;
import com.lorrovik.dl.permission.Library;
import com.lorrovik.dl.util.AuditLog;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;

import java.util.List;

import static jakarta.ws.rs.core.MediaType.APPLICATION_JSON;

@Produces(APPLICATION_JSON)
@Consumes(APPLICATION_JSON)
@Path("/{agencyId}/roleinfo")
@AgencyWhitelisted
@AuditLog
public interface RoleInfoResource {

	@GET
	@Path("/role")
	@KeycloakEmployeeAuthenticatedResource
	List<RoleInfoDTO> getAllRoles(@NotNull @Valid @PathParam("agencyId") @Library AgencyId agencyId);

	@GET
	@Path("/role/{id}")
	@KeycloakEmployeeAuthenticatedResource
	RoleInfoDTO findRole(@NotNull @Valid @PathParam("agencyId") @Library AgencyId agencyId,
							@NotNull @Valid @PathParam("id") Long id);

	/**
	 * Deletion is a POST with the whole role in the body, not a DELETE by id; the body carries
	 * NotNull but, unlike the path values, no Valid marker.
	 */
	@POST
	@Path("/roledelete")
	@KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_ROLE)
	void deleteRole(@NotNull @Valid @PathParam("agencyId") @Library AgencyId agencyId, @NotNull RoleInfoDTO role);

	/**
	 * Replies with a RoleInfoDTO after the save and needs the same permission as delete.
	 */
	@POST
	@Path("/rolesave")
	@KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_ROLE)
	RoleInfoDTO saveRole(@NotNull @Valid @PathParam("agencyId") @Library AgencyId agencyId, @NotNull RoleInfoDTO role);

}
