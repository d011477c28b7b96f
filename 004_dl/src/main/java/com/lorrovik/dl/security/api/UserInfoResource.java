/*
 * Declares the JSON REST endpoints under /{agencyId}/userinfo that list the different kinds of
 * users of one agency, plus the employees who hold a given permission. Every endpoint requires an
 * authenticated employee through KeycloakEmployeeAuthenticatedResource. Each endpoint's
 * AuditLogResponse pairs an audit key with a field of the returned items. The agency id comes from
 * the path and is marked with Library.
 */
package com.lorrovik.dl.security.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.Library;
import com.lorrovik.dl.util.AuditLog;
import com.lorrovik.dl.util.AuditLogKeyFieldName;
import com.lorrovik.dl.util.AuditLogResponse;

import java.util.List;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;

@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@Path("/{agencyId}/userinfo")
@AgencyWhitelisted
@AuditLog
public interface UserInfoResource {

  /**
   * Served at GET /{agencyId}/userinfo/self-service-equipment. The audit key here is the singular
   * userId, while most other lists use userIds.
   */
  @GET
  @Path("self-service-equipment")
  @KeycloakEmployeeAuthenticatedResource
  @AuditLogResponse(auditLogKeyFieldNames = @AuditLogKeyFieldName(auditLogKey = "userId", fieldName = "id"))
  List<UserInfoDTOUser> getSelfServiceEquipment(@NotNull @Valid @PathParam("agencyId") @Library AgencyId agencyId);

  @GET
  @Path("organisation")
  @KeycloakEmployeeAuthenticatedResource
  @AuditLogResponse(auditLogKeyFieldNames = @AuditLogKeyFieldName(auditLogKey = "userIds", fieldName = "id"))
  List<UserInfoDTOUser> getAllEmployees(@NotNull @Valid @PathParam("agencyId") @Library AgencyId agencyId);

  /**
   * Uses POST rather than GET because the FBSPermission to filter by travels in the JSON body.
   * Returned items are logged by their employeeId field. Unlike most siblings, agencyId here has
   * no NotNull.
   */
  @POST
  @Path("users")
  @KeycloakEmployeeAuthenticatedResource
  @AuditLogResponse(auditLogKeyFieldNames = @AuditLogKeyFieldName(auditLogKey = "employeeId", fieldName = "employeeId"))
  List<EmployeeNameInfo> getEmployeesWithPermisssion(@Valid @PathParam("agencyId") @Library AgencyId agencyId, FBSPermission permission);

  @GET
  @Path("loan-cooperation")
  @KeycloakEmployeeAuthenticatedResource
  @AuditLogResponse(auditLogKeyFieldNames = @AuditLogKeyFieldName(auditLogKey = "userIds", fieldName = "id"))
  List<LoanCollaborationUserInfoDTOUser> getAllLoanCollaborations(
      @NotNull @Valid @PathParam("agencyId") @Library AgencyId agencyId);

  @GET
  @Path("external")
  @KeycloakEmployeeAuthenticatedResource
  @AuditLogResponse(auditLogKeyFieldNames = @AuditLogKeyFieldName(auditLogKey = "userIds", fieldName = "id"))
  List<ExternalUserInfoDTOUser> getAllExternalUsers(@NotNull @Valid @PathParam("agencyId") @Library AgencyId agencyId);

  @GET
  @Path("integration")
  @KeycloakEmployeeAuthenticatedResource
  @AuditLogResponse(auditLogKeyFieldNames = @AuditLogKeyFieldName(auditLogKey = "userIds", fieldName = "id"))
  List<IntegrationUserInfoDTO> getAllIntegrationUsers(@NotNull @Valid @PathParam("agencyId") @Library AgencyId agencyId);

  /**
   * Unlike its siblings, agencyId here has neither NotNull nor Valid. Results are logged under the
   * key users.
   */
  @GET
  @Path("fetchEmployeeInfoProviderData")
  @KeycloakEmployeeAuthenticatedResource
  @AuditLogResponse(auditLogKeyFieldNames = @AuditLogKeyFieldName(auditLogKey = "users", fieldName = "id"))
  List<EmployeeInfo> fetchEmployeeInfoProviderData(@PathParam("agencyId") @Library AgencyId agencyId);
}
