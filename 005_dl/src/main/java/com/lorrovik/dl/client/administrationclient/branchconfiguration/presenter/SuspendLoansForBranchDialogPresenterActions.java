/*
 * Declares the presenter calls a suspend-loans dialog makes: choosing the branch, recording the
 * suspended flag, reading back whether loans are suspended, and applying a suspension from a date.
 */
package com.lorrovik.dl.client.administrationclient.branchconfiguration.presenter;

import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;

import java.time.LocalDate;

public interface SuspendLoansForBranchDialogPresenterActions extends Presenter<SuspendLoansForBranchDialogPresenter.View> {
    void setBranchToSuspendLoansFor(BranchEntity branch);

    void setLoansAreSuspended(Boolean selected);

    boolean areBranchLoansSuspended();

    void suspendLoans(LocalDate suspendedFrom, boolean suspend);
}
