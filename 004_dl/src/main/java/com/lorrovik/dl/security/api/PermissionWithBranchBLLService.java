/*
 * Declares the service side of branch-scoped permissions: validating the permissions a caller
 * requires, reading one user's effective branches for a permission as a PermissionWithBranchesDTO,
 * updating those branches, and listing an actor's stored assignment entities. Users are addressed
 * by agency plus username, actors by agency plus actor id.
 */
package com.lorrovik.dl.security.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.authorization.AccessControlActorPermissionWithBranchAssignmentEntity;
import com.lorrovik.dl.authorization.PermissionWithBranch;

import java.util.List;

public interface PermissionWithBranchBLLService {

    void validateRequest(List<PermissionWithBranch> permissionsRequiredByCaller);

    PermissionWithBranchesDTO getEffectivePermissionWithBranchesDTOForUser(AgencyId agencyId, String username, PermissionWithBranch permission);

    void updateUserPermissionsWithBranches(AgencyId agencyId, String username, PermissionWithBranch permission, List<BranchId> branchIds);

    List<AccessControlActorPermissionWithBranchAssignmentEntity> getPermissionsWithBranchesEntitiesForActor(AgencyId agencyId, String actorId);
}
