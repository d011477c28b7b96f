/*
 * Decides whether a new compensation may be created, and the editor uses the Boolean result to
 * create directly or to ask the user first.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.editors.compensation;

import com.lorrovik.dl.balancebll.api.BalanceBllResource;
import com.lorrovik.dl.balancebll.api.BalanceCompensation;
import com.lorrovik.dl.balancebll.api.BalanceMaterialLoan;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.user.User;

import jakarta.enterprise.inject.Typed;
import jakarta.inject.Inject;

/**
 * Restricts the bean types under which this task can be injected to this class alone.
 */
@Typed(MaterialLoanVerifyAllowedCompensationTask.class)
public class MaterialLoanVerifyAllowedCompensationTask extends BusyTask<Boolean, BalanceCompensation> {

    @Inject
    private BalanceBllResource balanceBllResource;
    @Inject
    private User user;

    @Override
    public Boolean onExecuteWith(final BalanceCompensation compensation) {
        // A compensation with no linked material loans is always allowed, and the server is not
        // asked.
        if (compensation.getBalanceMaterialLoans().isEmpty()) {
            return Boolean.TRUE;
        }
        // Only the first linked loan's item number is checked; any further loans are not sent.
        BalanceMaterialLoan balanceMaterialLoan = compensation.getBalanceMaterialLoans().get(0);
        return balanceBllResource.isCompensationCreationLegal(user.getAgencyId(), compensation.getLoanerId(), balanceMaterialLoan.getMaterialItemNumber());
    }

}
