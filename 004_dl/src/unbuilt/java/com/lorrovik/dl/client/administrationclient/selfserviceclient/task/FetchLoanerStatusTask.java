/*
 * Fetches a loaner's status by loaner id, always within the agency of the currently logged-in
 * user. As a self-service task, an authorization failure goes to the base class's login-expiry
 * handling instead of the normal failure path.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.task;

import com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter.SelfServiceClientExternalFacade;
import com.lorrovik.dl.client.loginmanager.LoginManager;
import com.lorrovik.dl.loaner.domain.LoanerStatus;

import javax.inject.Inject;

public class FetchLoanerStatusTask extends SelfServiceTask<LoanerStatus, Long> {

    @Inject
    private SelfServiceClientExternalFacade selfServiceClientExternalFacade;
    @Inject
    private LoginManager loginManager;

    @Override
    protected LoanerStatus onExecuteWith(Long loanerId) {
        return selfServiceClientExternalFacade
                .fetchLoanerStatus(loginManager.getCurrentUser().getAgencyId(), loanerId);
    }
}
