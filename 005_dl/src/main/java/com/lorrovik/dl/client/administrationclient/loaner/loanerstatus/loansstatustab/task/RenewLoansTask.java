/*
 * Renews the given loans through the material loan service, for the user's agency and the current
 * login branch, and returns one checkout response list from the service.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.loansstatustab.task;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.client.administrationclient.LoginBranchManager;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.materialloanbll.api.MaterialLoanResource;
import com.lorrovik.dl.materialloanbll.domain.CheckoutResponse;
import com.lorrovik.dl.materialloanbll.domain.RenewLoanInput;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

import java.util.List;

public class RenewLoansTask extends BusyTask<List<CheckoutResponse>, RenewLoansTaskArgs> {

    @Inject
    private MaterialLoanResource materialLoanResource;

    @Inject
    private User user;

    @Inject
    private LoginBranchManager loginBranchManager;

    /**
     * Holds the arguments of the latest run, so callers can read them after completion, for
     * example the print flag, which the request itself does not carry.
     */
    protected RenewLoansTaskArgs renewLoansTaskArgs;

    public RenewLoansTaskArgs getRenewLoansTaskArgs() {
        return renewLoansTaskArgs;
    }

    @Override
    protected List<CheckoutResponse> onExecuteWith(RenewLoansTaskArgs argument) {
        renewLoansTaskArgs = argument;
        BranchId branchId = loginBranchManager.getLoginBranch();
        // Only the loan ids, the forced flag and the send flag go into RenewLoanInput;
        // printReceipt is never sent.
        List<CheckoutResponse> renewResponse = materialLoanResource.renew(user.getAgencyId(), branchId, new RenewLoanInput(argument.getLoanIds(), argument.isForced(), renewLoansTaskArgs.isSendReceipt()));
        return renewResponse;
    }
}
