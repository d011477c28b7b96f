/*
 * Declares operations that push roles to Keycloak, synchronize roles, groups and permissions, and
 * report mobile permissions either for a role or for a user identified by agency and external id.
 */
package com.lorrovik.dl.security.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.authorization.RoleEntity;

import java.util.List;

public interface AuthorizationKeycloakService {

    void saveRole(UpdatableRoleInKeycloak roleInfoDTO);

    void synchronizeRolesAndGroupsForLegacyPermissionsAndAccessRights(AgencyId agencyId);

    List<String> getMobilePermissionsOnRole(RoleEntity role);

    List<String> getEffectiveMobilePermissionsOnUser(AgencyId agencyId, String externalId);

    void synchronizePermissions();

    void updateRealmRolesInAgencyGroup(AgencyId agencyId, List<String> newValue);

    void handleMaterialPermission();
}
