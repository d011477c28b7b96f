// Stand-in for the library system's server (not part of the code): its user realm (employees, roles, groups, external access users).
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.domain.VersionedIdDTO;
import com.lorrovik.dl.security.api.ExternalUserInfoDTOUser;
import com.lorrovik.dl.security.api.GroupInfoDTO;
import com.lorrovik.dl.security.api.IntegrationUserInfoDTO;
import com.lorrovik.dl.security.api.LoanCollaborationUserInfoDTOUser;
import com.lorrovik.dl.security.api.RoleInfoDTO;
import com.lorrovik.dl.security.api.SelfServiceUserInfoDTOUser;
import com.lorrovik.dl.security.api.UserInfoDTOUser;
import com.lorrovik.dl.standin.Store;

/**
 * The realm's collections, one per kind of user, role and group.
 */
final class UserRealm {
    final VersionedCollection<UserInfoDTOUser> employees;
    final VersionedCollection<SelfServiceUserInfoDTOUser> selfService;
    final VersionedCollection<LoanCollaborationUserInfoDTOUser> loanCollaborations;
    final VersionedCollection<ExternalUserInfoDTOUser> externalUsers;
    final VersionedCollection<IntegrationUserInfoDTO> integrationUsers;
    final VersionedCollection<RoleInfoDTO> roles;
    final VersionedCollection<GroupInfoDTO> groups;

    UserRealm(Store store) {
        employees = new VersionedCollection<>(store, "users", UserInfoDTOUser.class,
            UserInfoDTOUser::getVersionedIdRealmEmployeeEntity, UserInfoDTOUser::setVersionedIdRealmEmployeeEntity);
        selfService = new VersionedCollection<>(store, "selfServiceUsers", SelfServiceUserInfoDTOUser.class,
            u -> u.getId() == null || u.getId() <= 0 ? null : u.getVersionedId(), SelfServiceUserInfoDTOUser::setVersionedId);
        loanCollaborations = new VersionedCollection<>(store, "loanCollaborations", LoanCollaborationUserInfoDTOUser.class,
            LoanCollaborationUserInfoDTOUser::getVersionedId, LoanCollaborationUserInfoDTOUser::setVersionedId);
        externalUsers = new VersionedCollection<>(store, "externalUsers", ExternalUserInfoDTOUser.class,
            u -> u.getId() == null ? null : new VersionedIdDTO(u.getId(), u.getVersion() == null ? 0 : u.getVersion()),
            (u, id) -> {
                u.setId(id.getId());
                u.setVersion(id.getVersion());
            });
        integrationUsers = new VersionedCollection<>(store, "integrationUsers", IntegrationUserInfoDTO.class,
            IntegrationUserInfoDTO::getVersionedId, IntegrationUserInfoDTO::setVersionedId);
        roles = new VersionedCollection<>(store, "roles", RoleInfoDTO.class, RoleInfoDTO::getId, RoleInfoDTO::setId);
        groups = new VersionedCollection<>(store, "groups", GroupInfoDTO.class, GroupInfoDTO::getId, GroupInfoDTO::setId);
    }
}
