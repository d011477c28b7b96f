/*
 * Declares the temporary-close dialog's presenter actions: choose the branch to close, list
 * replacement candidates, run the close with a chosen replacement, and read or set the flag
 * recording success.
 */
package com.lorrovik.dl.client.administrationclient.branchconfiguration.presenter;

import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;

import java.util.List;

public interface CloseBranchTemporarilyDialogPresenterActions extends Presenter<CloseBranchTemporarilyDialogPresenter.View>
{
    List<BranchEntity> getBranchesToDisplay();

    void setBranchToClose(BranchEntity branchToClose);

    void setBranchClosed(boolean branchClosed);

    boolean isBranchClosed();

    void closeBranch(BranchEntity replacementBranch);
}
