/*
 * Declares the delete dialog's presenter actions: set the branch to delete, list replacement
 * candidates, run the deletion with a chosen replacement, and read or set the deleted flag.
 */
package com.lorrovik.dl.client.administrationclient.branchconfiguration.presenter;

import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;

import java.util.List;

public interface DeleteBranchDialogPresenterActions extends Presenter<DeleteBranchDialogPresenter.View>
{
    void setBranchToDelete(BranchEntity branch);

    List<BranchEntity> getBranchesToDisplay();

    void setBranchDeleted(Boolean branchDeleted);

    boolean isBranchDeleted();

    void deleteBranch(BranchEntity replacementBranch);
}
