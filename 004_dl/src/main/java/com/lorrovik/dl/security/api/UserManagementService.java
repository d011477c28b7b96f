/*
 * Declares the service operations behind the user management endpoints, grouped by kind of user;
 * each takes the agency first and works on DTOs or entities. It carries no HTTP or permission
 * annotations; those sit on the resource interfaces.
 */
package com.lorrovik.dl.security.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.authorization.RoleEntity;
import com.lorrovik.dl.domain.VersionedId;
import com.lorrovik.dl.userrealm.RealmEmployeeEntity;

import java.util.List;

public interface UserManagementService {

  /**
   * Looks a user up by login name, while the overload below uses the numeric id.
   */
  UserInfoDTOUser load(AgencyId agency, String loginNameWithLib);

  UserInfoDTOUser load(AgencyId agencyId, Long id);

  /**
   * create and modify return the RealmEmployeeEntity, whereas the matching resource methods return
   * a UserInfoDTOUser.
   */
  RealmEmployeeEntity create(AgencyId agency, UserInfoDTOUser newUser);

  RealmEmployeeEntity modify(AgencyId agency, UserInfoDTOUser user);

  void updatePassword(AgencyId agency, UserChangePasswordDTO changePasswordDTO);

  /**
   * There are two delete overloads: one takes the user DTO, the other only the version as a
   * primitive long.
   */
  void delete(AgencyId agency, Long userId, UserInfoDTOUser user);

  void delete(AgencyId agency, Long userId, long userVersion);

  boolean isSelfServiceEquipmentUsingSortingProfile(AgencyId agency, Long id);

  SelfServiceUserInfoDTOUser loadSelfService(AgencyId agency, String selfServiceUserName);

  SelfServiceUserInfoDTOUser loadSelfService(AgencyId agency, Long selfSerUserId);

  SelfServiceUserInfoDTOUser createSelfService(AgencyId agency, SelfServiceUserInfoDTOUser newUser);

  SelfServiceUserInfoDTOUser modifySelfService(AgencyId agency, SelfServiceUserInfoDTOUser user);

  void deleteSelfService(AgencyId agency, Long userId);

  LoanCollaborationUserInfoDTOUser createLoanCollaboration(AgencyId agency, LoanCollaborationUserInfoDTOUser newUser);

  LoanCollaborationUserInfoDTOUser modifyLoanCollaboration(AgencyId agency, LoanCollaborationUserInfoDTOUser user);

  ExternalUserInfoDTOUser loadExternalUser(AgencyId agencyId, String externalUserName);

  /**
   * Returns the RoleEntity list for an external user found by name, next to loadExternalUser,
   * which returns the DTO.
   */
  List<RoleEntity> loadExternalUserRoles(AgencyId agencyId, String externalUserName);

  ExternalUserInfoDTOUser createExternalUser(AgencyId agencyId, ExternalUserInfoDTOUser newUser);

  ExternalUserInfoDTOUser modifyExternalUser(AgencyId agencyId, ExternalUserInfoDTOUser newUser);

  /**
   * Takes a VersionedId rather than the user DTO used by the ordinary delete.
   */
  void deleteExternalUser(AgencyId agency, Long userId, VersionedId versionedDTO);

  IntegrationUserInfoDTO fetchIntegrationUser(AgencyId agencyId, Long integrationUserId);

  IntegrationUserInfoDTO createIntegrationUser(AgencyId agencyId, IntegrationUserInfoDTO integrationUserDTO);

  IntegrationUserInfoDTO modifyIntegrationUser(AgencyId agencyId, IntegrationUserInfoDTO integrationUserDTO);

  void deleteIntegrationUser(AgencyId agencyId, IntegrationUserInfoDTO integrationUserDTO);
}
