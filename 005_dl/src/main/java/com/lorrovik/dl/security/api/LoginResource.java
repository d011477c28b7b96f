/*
 * Declares the agency-scoped authentication endpoints under /{agencyid}/auth: fetching the
 * logged-in employee's user info, a Keycloak logout, and exchanging a code for an ID token. All
 * three are JSON POSTs on a whitelisted, audit-logged resource.
 */
package com.lorrovik.dl.security.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.Library;
import com.lorrovik.dl.permission.UnSecuredResource;
import com.lorrovik.dl.util.AuditLog;
import com.lorrovik.dl.util.AuditLogKeyFieldName;
import com.lorrovik.dl.util.AuditLogResponse;

import jakarta.validation.constraints.NotNull;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;

import static jakarta.ws.rs.core.MediaType.APPLICATION_JSON;

@Produces(APPLICATION_JSON)
@Consumes(APPLICATION_JSON)
@Path("/{agencyid}/auth")
@AgencyWhitelisted
@AuditLog
public interface LoginResource {

	/**
	 * Open only to Keycloak-authenticated employees; the username field of the reply is recorded
	 * in the audit log under the key username.
	 */
	@POST
	@Path("/employee-user-info/")
	@AuditLogResponse(auditLogKeyFieldNames = @AuditLogKeyFieldName(auditLogKey = "username", fieldName = "username"))
	@KeycloakEmployeeAuthenticatedResource
	EmployeeUserInfo getEmployeeUserInfo(@NotNull @PathParam("agencyid") @Library AgencyId agencyId);

	@POST
	@Path("/keycloakLogout/")
	@UnSecuredResource
	void doLogoutKeyCloak(@NotNull @PathParam("agencyid") AgencyId agencyId);

	/**
	 * Unsecured; the unannotated code parameter is bound from the raw request body.
	 */
	@POST
	@Path("/idToken")
	@UnSecuredResource
	AccessTokenResponse getIdToken(
		@PathParam("agencyid") @Library AgencyId agencyId,
		String code);
}
