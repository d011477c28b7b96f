/*
 * Deletes a branch on the server as a busy task. It sends the branch to delete and its replacement
 * together under the logged-in user's agency, and returns the server's deletion result.
 */
package com.lorrovik.dl.client.administrationclient.branchconfiguration.presenter;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.stockmanagement.domain.BranchDeletionEntity;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.stockmanagementbll.domain.DeleteBranchDTO;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

public class DeleteBranchTask extends BusyTask<BranchDeletionEntity, DeleteBranchTask.DeleteBranchParameter> {
    /**
     * Bundles the two branches because the task takes a single parameter; onExecuteWith reads its
     * fields directly.
     */
    protected static class DeleteBranchParameter {

        protected BranchEntity branchToDelete;
        protected BranchEntity replacementBranch;

        public DeleteBranchParameter(BranchEntity branchToDelete, BranchEntity replacementBranch) {
            this.branchToDelete = branchToDelete;
            this.replacementBranch = replacementBranch;
        }
    }

    @Inject
    private User user;

    @Inject
    private StockManagementBllResource stockManagementBllResource;


    @Override
    protected BranchDeletionEntity onExecuteWith(DeleteBranchParameter parameter) {
        // The agency comes from the logged-in user, not from either branch.
        DeleteBranchDTO deleteBranchDTO = new DeleteBranchDTO(parameter.branchToDelete, parameter.replacementBranch);
        return stockManagementBllResource.deleteBranchWithReplacement(user.getAgencyId(), deleteBranchDTO);
    }
}
