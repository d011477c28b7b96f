/*
 * Declares the JSON REST endpoints for the roles of one agency under /{agencyId}/roleinfo,
 * annotated at type level for the agency whitelist and the audit log. Reads need an authenticated
 * Keycloak employee; delete and save also require the CREATE_EDIT_ROLE permission.
 */
package com.lorrovik.dl.security.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResourceRequirePerm;
import com.lorrovik.dl.permission.Library;
import com.lorrovik.dl.util.AuditLog;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@Path("/{agencyId}/roleinfo")
@AgencyWhitelisted
@AuditLog
public interface RoleInfoResource {

	@GET
	@Path("/role")
	@KeycloakEmployeeAuthenticatedResource
	List<RoleInfoDTO> getAllRoles(@NotNull @Valid @PathParam("agencyId") @Library AgencyId agencyId);

	/**
	 * The role id comes from the path and must be present.
	 */
	@GET
	@Path("/role/{id}")
	@KeycloakEmployeeAuthenticatedResource
	RoleInfoDTO findRole(@NotNull @Valid @PathParam("agencyId") @Library AgencyId agencyId, @NotNull @Valid @PathParam("id") Long roleId);

	/**
	 * Deletion goes through POST with the whole role as the body, not an HTTP DELETE.
	 */
	@POST
	@Path("/roledelete")
	@KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_ROLE)
	void deleteRole(@NotNull @Valid @PathParam("agencyId") @Library AgencyId agencyId, @NotNull RoleInfoDTO roleInfo);

	@POST
	@Path("/rolesave")
	@KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_ROLE)
	RoleInfoDTO saveRole(@NotNull @Valid @PathParam("agencyId") @Library AgencyId agencyId, @NotNull RoleInfoDTO roleInfo);

}
