/*
 * Declares create and update operations on BranchDeletionEntity, each returning an entity. Lookups
 * go by Long id, by the BranchId being deleted, by a state value, or by agency. The state
 * parameter is a type nested inside BranchDeletionEntity, so filtering by status depends on that
 * class.
 */
package com.lorrovik.dl.stockmanagement.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.stockmanagement.domain.BranchDeletionEntity;

import java.util.List;

public interface BranchDeletionService {

    BranchDeletionEntity createBranchDeletionEntity(BranchDeletionEntity domainBranchDelete);

    BranchDeletionEntity updateBranchDeletionEntity(BranchDeletionEntity domain);

    BranchDeletionEntity fetchBranchDeletionEntityById(Long branchDeletionID);

    /**
     * Returns a bare entity, not a list or Optional, for one BranchId, so a caller must handle
     * whatever the implementation returns when nothing matches.
     */
    BranchDeletionEntity fetchPendingBranchDeletionEntityByBranchToDelete(BranchId branchToDeleteId);

    List<BranchDeletionEntity> fetchBranchDeletionsByStatus(BranchDeletionEntity.BranchDeletionState branchDeletionState);

    List<Long> fetchBranchDeletionIdsForAgency(AgencyId agencyId);
}
