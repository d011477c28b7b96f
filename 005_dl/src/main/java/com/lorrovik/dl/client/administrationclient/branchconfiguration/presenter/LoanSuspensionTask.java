/*
 * Extends the return date of many loans at once as a busy task, either for one branch or, when the
 * flag is set, for all branches. The server call's own result is not used; the task reports TRUE
 * whenever the call returns without throwing.
 */
package com.lorrovik.dl.client.administrationclient.branchconfiguration.presenter;

import com.lorrovik.dl.client.administrationclient.LoginBranchManager;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.materialloanbll.api.MaterialLoanResource;
import com.lorrovik.dl.materialloanbll.domain.ExtendMultipleLoansPeriodInput;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;

import jakarta.inject.Inject;

import java.time.LocalDate;

public class LoanSuspensionTask extends BusyTask<Boolean, LoanSuspensionTask.LoanSuspensionParameter>
{
    /**
     * Carries the target branch, the all-branches flag and the new return date as one task
     * parameter.
     */
    protected static class LoanSuspensionParameter
    {
        protected LocalDate newReturnDate;
        protected BranchEntity branchToSuspendLoansFor;
        protected boolean suspendForAllBranches;

        public LoanSuspensionParameter(BranchEntity branchToSuspendLoansFor, boolean suspendForAllBranches, LocalDate newReturnDate)
        {
            this.branchToSuspendLoansFor = branchToSuspendLoansFor;
            this.suspendForAllBranches = suspendForAllBranches;
            this.newReturnDate = newReturnDate;
        }
    }

    @Inject
    private MaterialLoanResource loanResource;

    @Inject
    private LoginBranchManager loginBranchManager;


    @Override
    protected Boolean onExecuteWith(LoanSuspensionParameter parameter)
    {
        // The agency is taken from the target branch, and the current login branch is sent along
        // with the request.
        loanResource.extendMultipleLoansPeriod(parameter.branchToSuspendLoansFor.getAgencyId(),
                new ExtendMultipleLoansPeriodInput(parameter.suspendForAllBranches, parameter.newReturnDate,
                        parameter.branchToSuspendLoansFor.getBranchId(), loginBranchManager.getLoginBranch()));

        return Boolean.TRUE;
    }
}
