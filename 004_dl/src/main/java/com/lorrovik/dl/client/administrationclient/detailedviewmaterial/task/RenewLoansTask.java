/*
 * Renews loans in a busy task, sending one renew request built from the task argument's loan ids,
 * force flag and receipt flag, with the user's agency and the login branch read at execution time,
 * and returning the resulting checkout responses.
 */
package com.lorrovik.dl.client.administrationclient.detailedviewmaterial.task;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.client.administrationclient.LoginBranchManager;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.loansstatustab.task.RenewLoansTaskArgs;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.materialloanbll.api.MaterialLoanResource;
import com.lorrovik.dl.materialloanbll.domain.CheckoutResponse;
import com.lorrovik.dl.materialloanbll.domain.RenewLoanInput;
import com.lorrovik.dl.user.User;

import java.util.List;

import jakarta.inject.Inject;

public class RenewLoansTask extends BusyTask<List<CheckoutResponse>, RenewLoansTaskArgs> {
    @Inject
    private MaterialLoanResource materialLoanResource;
    @Inject
    private User user;
    @Inject
    private LoginBranchManager loginBranchManager;

    /**
     * Holds the last argument executed with, so callers can see afterwards which loans and flags
     * produced the result; null before the first execution.
     */
    protected RenewLoansTaskArgs renewLoansTaskArgs;

    public RenewLoansTaskArgs getRenewLoansTaskArgs() {
        return renewLoansTaskArgs;
    }

    @Override
    protected List<CheckoutResponse> onExecuteWith(RenewLoansTaskArgs argument) {
        renewLoansTaskArgs = argument;
        final BranchId branchId = loginBranchManager.getLoginBranch();

        List<CheckoutResponse> renewResponse = materialLoanResource.renew(user.getAgencyId(), branchId, new RenewLoanInput(argument.getLoanIds(), argument.isForced(), renewLoansTaskArgs.isSendReceipt()));
        return renewResponse;
    }
}
