/*
 * Create, read and delete operations for library roles and groups scoped by agency, plus reads of
 * all permissions and all roles. Roles and groups can be fetched by versioned id, by name within
 * an agency, or by numeric id. Id-only lists per agency are also offered.
 */
package com.lorrovik.dl.authorization;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.VersionedId;

import java.util.List;

public interface AuthorizationCreateService {

    List<RoleEntity> getAllLibraryRoles(AgencyId agencyId);

    List<GroupEntity> getAllLibraryGroups(AgencyId agencyId);

    List<PermissionEntity> getAllPermissions();

    // Roles
    RoleEntity saveRole(RoleEntity piRole);

    void deleteRole(AgencyId libId, VersionedId id);

    RoleEntity getRole(VersionedId id);

    RoleEntity getRoleByName(AgencyId agencyId, String name);

    RoleEntity getRoleById(Long id);

    // Groups
    GroupEntity saveGroup(AgencyId agencyId, GroupEntity entity);

    void deleteGroup(AgencyId agencyId, VersionedId pid);

    GroupEntity getGroup(AgencyId agencyId, VersionedId pid);

    GroupEntity getGroupByName(AgencyId agencyId, String name);

    GroupEntity getGroupById(Long id);

    List<Long> fetchGroupIdsForAgency(AgencyId agencyId);

    List<RoleEntity> getAllRoles();

    List<Long> fetchRoleIdsForAgency(AgencyId agencyId);

}
