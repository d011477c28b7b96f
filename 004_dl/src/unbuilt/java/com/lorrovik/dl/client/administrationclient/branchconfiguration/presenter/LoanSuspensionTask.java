/*
 * Task that pushes out the return dates of loans through MaterialLoanResource, for one branch or
 * for all branches depending on the flag in its parameter. It sends the new return date, the
 * branch's id and the current login branch, and returns true once the call completes without
 * throwing.
 */
package com.lorrovik.dl.client.administrationclient.branchconfiguration.presenter;

import com.lorrovik.dl.client.administrationclient.LoginBranchManager;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.materialloanbll.api.MaterialLoanResource;
import com.lorrovik.dl.materialloanbll.domain.ExtendMultipleLoansPeriodInput;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;

import java.time.LocalDate;

import javax.inject.Inject;

public class LoanSuspensionTask extends BusyTask<Boolean, LoanSuspensionTask.LoanSuspensionParameter> {

    @Inject
    private MaterialLoanResource loanResource;

    @Inject
    private LoginBranchManager loginBranchManager;

    /**
     * The branch supplies the agency id for the call even when suspendForAllBranches is true, so
     * it must be set in either case.
     */
    protected static class LoanSuspensionParameter {
        protected LocalDate newReturnDate;
        protected BranchEntity branchToSuspendLoansFor;
        protected boolean suspendForAllBranches;

        public LoanSuspensionParameter(BranchEntity branchToSuspendLoansFor, boolean suspendForAllBranches, LocalDate newReturnDate) {
            this.branchToSuspendLoansFor = branchToSuspendLoansFor;
            this.suspendForAllBranches = suspendForAllBranches;
            this.newReturnDate = newReturnDate;
        }
    }

    @Override
    protected Boolean onExecuteWith(LoanSuspensionParameter parameter) {

        loanResource.extendMultipleLoansPeriod(parameter.branchToSuspendLoansFor.getAgencyId(), new ExtendMultipleLoansPeriodInput(parameter.suspendForAllBranches, parameter.newReturnDate, parameter.branchToSuspendLoansFor.getBranchId(), loginBranchManager.getLoginBranch()));
        // A thrown exception goes to BusyTask's failure handling instead, so this method never
        // returns false.
        return true;
    }
}
