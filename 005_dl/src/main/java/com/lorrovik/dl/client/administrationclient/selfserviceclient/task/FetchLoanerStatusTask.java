/*
 * Fetches a loaner's status by id within the current user's agency. As a SelfServiceTask, a
 * NotAuthorizedException from the call goes to its login-expired handling.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.task;

import com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter.SelfServiceClientExternalFacade;
import com.lorrovik.dl.client.loginmanager.LoginManager;
import com.lorrovik.dl.loaner.domain.LoanerStatus;

import jakarta.inject.Inject;

public class FetchLoanerStatusTask extends SelfServiceTask<LoanerStatus, Long> {

    @Inject
    private SelfServiceClientExternalFacade selfServiceClientExternalFacade;

    @Inject
    private LoginManager loginManager;

    @Override
    protected LoanerStatus onExecuteWith(Long  loanerId ) {
        // A null loanerId is passed to the facade without a check.
        return selfServiceClientExternalFacade.fetchLoanerStatus(loginManager.getCurrentUser().getAgencyId(), loanerId);
    }
}
