package com.lorrovik.dl.stockmanagementbll.api;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.stockmanagement.domain.BranchDeletionEntity;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagementbll.domain.CloseBranchTemporarilyDTO;

/**
 * Contains service functions related to the BranchEntity domain object
 *
 */
public interface BranchBllService {

    /**
     * Creates the deletion command for the given entity, whose contents are to be moved onto the given entity
     *
     * @param entity branch to be deleted
     * @param moveToEntity branch onto which the deleted branch's contents are moved
     * @return the created branch deletion
     */
    BranchDeletionEntity createDeleteBranchCommand(BranchEntity entity, BranchEntity moveToEntity);

    /**
     * Execute the Branch deletion in a proper transaction
     *
     * @param id id of the branch deletion to be executed
     */
    BranchEntity executeDeletionForDeleteBranch(Long id);

    /**
     * Update the Branch deletion in new transaction
     *
     * @param id id of the branch deletion to be updated
     */
    void updateBranchDeletionInNewTransaction(Long id);

    /**
     * Closes the branch described by the given data only for a period, in contrast to the
     * permanent removal done through the deletion command, and returns the updated branch entity.
     */
    BranchEntity closeBranchTemporarily(CloseBranchTemporarilyDTO closeBranch);

    /**
     * Reverses a temporary closing of the branch; byUser tells whether an employee asked for the
     * reopening or it was triggered in another way.
     */
    BranchEntity reopenBranch(BranchId branchId, boolean byUser);
}
