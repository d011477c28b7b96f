/*
 * Declares the reopen dialog's presenter actions: choose the branch, run the reopen, and read or
 * set the flag recording that it succeeded.
 */
package com.lorrovik.dl.client.administrationclient.branchconfiguration.presenter;

import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;

public interface ReopenBranchDialogPresenterActions extends Presenter<ReopenBranchDialogPresenter.View>
{
    void setBranchToReopen(BranchEntity branchToReopen);

    void setBranchReopened(boolean branchReopened);

    boolean isBranchReopened();

    void reopenBranch();
}
