/*
 * Task that deletes a branch on the server and returns the resulting BranchDeletionEntity. It
 * sends the branch and its replacement in a DeleteBranchDTO under the logged-in user's agency id.
 * DeleteBranchDialogPresenter registers the success and failure handlers.
 */
package com.lorrovik.dl.client.administrationclient.branchconfiguration.presenter;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.stockmanagement.domain.BranchDeletionEntity;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.stockmanagementbll.domain.DeleteBranchDTO;
import com.lorrovik.dl.user.User;

import javax.inject.Inject;

public class DeleteBranchTask extends BusyTask<BranchDeletionEntity, DeleteBranchTask.DeleteBranchParameter> {

    @Inject
    private User user;

    @Inject
    private StockManagementBllResource stockManagementBllResource;

    /**
     * Bundles both branches because the task takes a single argument.
     */
    protected static class DeleteBranchParameter {
        protected BranchEntity branchToDelete;
        protected BranchEntity replacementBranch;

        public DeleteBranchParameter(BranchEntity branchToDelete, BranchEntity replacementBranch) {
            this.branchToDelete = branchToDelete;
            this.replacementBranch = replacementBranch;
        }
    }

    @Override
    protected BranchDeletionEntity onExecuteWith(DeleteBranchParameter parameter) {
        return stockManagementBllResource.deleteBranchWithReplacement(user.getAgencyId(), new DeleteBranchDTO(parameter.branchToDelete, parameter.replacementBranch));
    }
}
