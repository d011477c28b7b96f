/*
 * Declares JSON auth endpoints scoped to one agency, taking the agency id from the
 * /{agencyid}/auth path; the interface carries @AgencyWhitelisted and @AuditLog. Only the employee
 * user info endpoint is marked @KeycloakEmployeeAuthenticatedResource, and it adds
 * @AuditLogResponse for the username field of its result. Logout and the id token exchange are
 * marked @UnSecuredResource, and the exchange takes the raw token string as its whole body.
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

import javax.validation.constraints.NotNull;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Produces({ MediaType.APPLICATION_JSON })
@Consumes({ MediaType.APPLICATION_JSON })
@Path("/{agencyid}/auth")
@AgencyWhitelisted
@AuditLog
public interface LoginResource {

    /**
     * Gets the user info for authenticated users.
     */
    @POST
    @Path("/employee-user-info/")
    @KeycloakEmployeeAuthenticatedResource
    @AuditLogResponse(
            auditLogKeyFieldNames =
                    @AuditLogKeyFieldName(auditLogKey = "username", fieldName = "username")
    )
    EmployeeUserInfo getEmployeeUserInfo(@PathParam("agencyid") @NotNull @Library AgencyId agencyId);

    // Takes only the agency path parameter, marked @NotNull, and returns nothing.
    @POST
    @Path("/keycloakLogout/")
    @UnSecuredResource
    void doLogoutKeyCloak(@PathParam("agencyid") @NotNull AgencyId agencyId);

    /**
     * Gets an access token using the provided id token.
     *
     * @param token the id token of the user
     * @return an access token response
     */
    @POST
    @Path("/idToken")
    @UnSecuredResource
    AccessTokenResponse getIdToken(@PathParam("agencyid") @Library AgencyId agencyId, String token);
}
