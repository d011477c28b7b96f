/*
 * Declares business operations that save or delete roles and groups; deletions take the owning
 * agency and a versioned identifier, and saves return the stored entity.
 */
package com.lorrovik.dl.security.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.authorization.GroupEntity;
import com.lorrovik.dl.authorization.RoleEntity;
import com.lorrovik.dl.domain.VersionedId;

public interface AuthorizationBllService {

    RoleEntity saveRole(UpdatableRoleInKeycloak updatableRole);

    void deleteRole(AgencyId agencyId, VersionedId roleId);

    GroupEntity saveGroup(GroupEntity group, String counter);

    void deleteGroup(AgencyId agencyId, VersionedId groupId);
}
