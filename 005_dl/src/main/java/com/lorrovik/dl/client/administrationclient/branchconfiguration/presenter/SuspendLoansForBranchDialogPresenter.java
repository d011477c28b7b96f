/*
 * Backs the dialog that suspends loans for a branch by moving their return date. suspendLoans
 * passes the chosen branch, the all-branches choice and the new date to the injected
 * LoanSuspensionTask. The task's success callback, attached in initialize, sets the suspended
 * flag, closes the dialog and shows a notification.
 */
package com.lorrovik.dl.client.administrationclient.branchconfiguration.presenter;

import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.translation.client.Translations;

import jakarta.inject.Inject;

import java.time.LocalDate;

public class SuspendLoansForBranchDialogPresenter implements SuspendLoansForBranchDialogPresenterActions
{
    public interface View
    {
        void closeDialog();
    }

    /**
     * Becomes TRUE in the task's success callback; setLoansAreSuspended can also assign it.
     */
    private Boolean loansSuspended;
    private BranchEntity branchToSuspendLoansFor;
    private View view;

    @Inject
    private MessageService messageService;

    @Inject
    private LoanSuspensionTask loanSuspensionTask;


    @Override
    public void initialize(View view)
    {
        this.view = view;

        initializeLoanSuspensionTask();
    }

    private void initializeLoanSuspensionTask()
    {
        loanSuspensionTask.onSucceeded((success) ->
        {
            loansSuspended = Boolean.TRUE;

            view.closeDialog();

            messageService.showInformalNotification(Translations.translate("administration.branchconfiguration.suspend.loans.tooltip"));
        });
    }

    @Override
    public void suspendLoans(LocalDate newReturnDate, boolean suspendLoansForAllBranches)
    {
        // The branch must be set before this call; the parameter's constructor takes branch, flag
        // and date, in a different order from this method's arguments.
        loanSuspensionTask.runWith(new LoanSuspensionTask.LoanSuspensionParameter(branchToSuspendLoansFor, suspendLoansForAllBranches, newReturnDate));
    }

    @Override
    public void setBranchToSuspendLoansFor(BranchEntity branchToSuspendLoansFor) {
        this.branchToSuspendLoansFor = branchToSuspendLoansFor;
    }

    @Override
    public void setLoansAreSuspended(Boolean loansSuspended) {
        this.loansSuspended = loansSuspended;
    }

    @Override
    public boolean areBranchLoansSuspended() {
        return loansSuspended;
    }
}
