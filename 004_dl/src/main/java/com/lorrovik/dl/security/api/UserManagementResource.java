/*
 * Declares the JSON REST endpoints under /{agencyId} for loading, creating, changing and deleting
 * an agency's users: ordinary users, self-service (sip2) users, loan collaborations, external
 * users and integration users. Reads and the password change only require an authenticated
 * employee. Every create, modify and delete call also requires the CREATE_EDIT_USER permission.
 * The whole interface is marked for agency whitelisting and audit logging. Request bodies are
 * JSON-mapped DTOs, and most identifiers come from the path.
 */
package com.lorrovik.dl.security.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResourceRequirePerm;
import com.lorrovik.dl.permission.Library;
import com.lorrovik.dl.userrealm.LoanCollaborationProtocol;
import com.lorrovik.dl.util.AuditLog;

import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;

@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@Path("/{agencyId}")
@AgencyWhitelisted
@AuditLog
public interface UserManagementResource {


  /**
   * GET, PUT and DELETE share the path /user/{id}/ and are told apart only by HTTP method. Here
   * the id has no NotNull.
   */
  @GET
  @Path("/user/{id}/")
  @KeycloakEmployeeAuthenticatedResource
  UserInfoDTOUser load(@PathParam("agencyId") @Library AgencyId agencyId, @PathParam("id") Long id);

  @POST
  @Path("/user/")
  @KeycloakEmployeeAuthenticatedResourceRequirePerm(value = FBSPermission.CREATE_EDIT_USER)
  UserInfoDTOUser create(@PathParam("agencyId") @Library AgencyId agencyId, @NotNull UserInfoDTOUser user);

  @PUT
  @Path("/user/{id}/")
  @KeycloakEmployeeAuthenticatedResourceRequirePerm(value = FBSPermission.CREATE_EDIT_USER)
  UserInfoDTOUser modify(@PathParam("agencyId") @Library AgencyId agencyId, @NotNull @PathParam("id") Long id, @NotNull UserInfoDTOUser user);

  /**
   * Needs only an authenticated employee, not CREATE_EDIT_USER, so callers without that permission
   * can reach it.
   */
  @POST
  @Path("/user/password")
  @KeycloakEmployeeAuthenticatedResource
  void updateUserPassword(@PathParam("agencyId") @Library AgencyId agencyId, @NotNull UserChangePasswordDTO changePasswordDTO);

  /**
   * A DELETE that carries a request body, the versionedDTO, alongside the id in the path, so
   * callers must send both.
   */
  @DELETE
  @Path("/user/{id}/")
  @KeycloakEmployeeAuthenticatedResourceRequirePerm(value = FBSPermission.CREATE_EDIT_USER)
  void delete(@PathParam("agencyId") @Library AgencyId agencyId, @NotNull @PathParam("id") Long id, @NotNull UserInfoDTOUser versionedDTO);

  @GET
  @Path("/sip2/{id}/")
  @KeycloakEmployeeAuthenticatedResource
  SelfServiceUserInfoDTOUser loadSelfService(@PathParam("agencyId") @Library AgencyId agencyId, @PathParam("id") Long id);

  @POST
  @Path("/sip2")
  @KeycloakEmployeeAuthenticatedResourceRequirePerm(value = FBSPermission.CREATE_EDIT_USER)
  SelfServiceUserInfoDTOUser createSelfService(@PathParam("agencyId") @Library AgencyId agencyId, @NotNull SelfServiceUserInfoDTOUser user);

  /**
   * Unlike modify for ordinary users, the path has no id, so the user to change is identified only
   * by the body.
   */
  @PUT
  @Path("/sip2")
  @KeycloakEmployeeAuthenticatedResourceRequirePerm(value = FBSPermission.CREATE_EDIT_USER)
  SelfServiceUserInfoDTOUser modifySelfService(@PathParam("agencyId") @Library AgencyId agencyId, @NotNull SelfServiceUserInfoDTOUser user);

  @POST
  @Path("/loan-collaboration")
  @KeycloakEmployeeAuthenticatedResourceRequirePerm(value = FBSPermission.CREATE_EDIT_USER)
  LoanCollaborationUserInfoDTOUser createLoanCollaboration(@PathParam("agencyId") @Library AgencyId agencyId, @NotNull LoanCollaborationUserInfoDTOUser user);

  /**
   * JAX-RS parameter conversion binds the protocol path segment to LoanCollaborationProtocol. No
   * user id appears in the path.
   */
  @PUT
  @Path("/loan-collaboration/{protocol}")
  @KeycloakEmployeeAuthenticatedResourceRequirePerm(value = FBSPermission.CREATE_EDIT_USER)
  LoanCollaborationUserInfoDTOUser modifyLoanCollaboration(@PathParam("agencyId") @Library AgencyId agencyId, @PathParam("protocol") LoanCollaborationProtocol protocol, @NotNull LoanCollaborationUserInfoDTOUser user);

  @DELETE
  @Path("/sip2/{id}/")
  @KeycloakEmployeeAuthenticatedResourceRequirePerm(value = FBSPermission.CREATE_EDIT_USER)
  void deleteSelfService(@PathParam("agencyId") @Library AgencyId agencyId, @NotNull @PathParam("id") Long id);

  /**
   * Uses POST rather than GET because the username is sent as the request body, checked by
   * NotBlank, instead of in the path.
   */
  @POST
  @Path("/load-externaluser/")
  @KeycloakEmployeeAuthenticatedResource
  ExternalUserInfoDTOUser loadExternaluser(@PathParam("agencyId") @Library AgencyId agencyId, @NotBlank String username);

  @POST
  @Path("/create-externaluser")
  @KeycloakEmployeeAuthenticatedResourceRequirePerm(value = FBSPermission.CREATE_EDIT_USER)
  ExternalUserInfoDTOUser createExternalUser(@PathParam("agencyId") @Library AgencyId agencyId, @NotNull ExternalUserInfoDTOUser user);

  @PUT
  @Path("/modify-externaluser/")
  @KeycloakEmployeeAuthenticatedResourceRequirePerm(value = FBSPermission.CREATE_EDIT_USER)
  ExternalUserInfoDTOUser modifyExternalUser(@PathParam("agencyId") @Library AgencyId agencyId, @NotNull ExternalUserInfoDTOUser user);

  /**
   * Deletes by path id while also sending the external user DTO in the body.
   */
  @DELETE
  @Path("/externaluser/{id}/")
  @KeycloakEmployeeAuthenticatedResourceRequirePerm(value = FBSPermission.CREATE_EDIT_USER)
  void deleteExternalUser(@PathParam("agencyId") @Library AgencyId agencyId, @NotNull @PathParam("id") Long id, @NotNull ExternalUserInfoDTOUser versionedDTO);

  /**
   * Reads by path id, while modify and delete below take the integration user only from the body.
   */
  @GET
  @Path("/integration-user/{id}")
  @KeycloakEmployeeAuthenticatedResource
  IntegrationUserInfoDTO fetchIntegrationUser(@PathParam("agencyId")@Library AgencyId agencyId, @PathParam("id") Long id);

  @POST
  @Path("/integration-user")
  @KeycloakEmployeeAuthenticatedResourceRequirePerm(value = FBSPermission.CREATE_EDIT_USER)
  IntegrationUserInfoDTO createIntegrationUser(@PathParam("agencyId")@Library AgencyId agencyId, @NotNull IntegrationUserInfoDTO integrationUserDTO);

  @PUT
  @Path("/integration-user")
  @KeycloakEmployeeAuthenticatedResourceRequirePerm(value = FBSPermission.CREATE_EDIT_USER)
  IntegrationUserInfoDTO modifyIntegrationUser(@PathParam("agencyId")@Library AgencyId agencyId, @NotNull IntegrationUserInfoDTO integrationUserDTO);

  /**
   * A DELETE with a request body and no path id, so the DTO alone identifies the integration user.
   */
  @DELETE
  @Path("/integration-user")
  @KeycloakEmployeeAuthenticatedResourceRequirePerm(value = FBSPermission.CREATE_EDIT_USER)
  void deleteIntegrationUser(@PathParam("agencyId")@Library AgencyId agencyId, @NotNull IntegrationUserInfoDTO integrationUserDTO);

}
