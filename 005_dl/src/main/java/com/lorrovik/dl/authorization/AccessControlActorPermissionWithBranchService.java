/*
 * Lookup contract for branch-scoped permission assignments: full entities for one actor, or only
 * assignment ids for many actors.
 */
package com.lorrovik.dl.authorization;

import java.util.List;

public interface AccessControlActorPermissionWithBranchService {
    List<AccessControlActorPermissionWithBranchAssignmentEntity> findPermissionWithBranchForActor(Long accessControlActorId);

    List<Long> fetchAccessControlActorPermissionWithBranchAssignmentForAccessControlActorIds(List<Long> accessControlActorIds);
}
