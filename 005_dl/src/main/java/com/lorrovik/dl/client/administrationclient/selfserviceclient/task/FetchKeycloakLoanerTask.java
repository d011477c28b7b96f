/*
 * Looks up a loaner summary by username within the logged-in user's agency. As a SelfServiceTask,
 * a NotAuthorizedException from the call goes to its relog and logout handling.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.task;

import com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter.SelfServiceClientExternalFacade;
import com.lorrovik.dl.client.loginmanager.LoginManager;
import com.lorrovik.dl.materialloan.domain.LoanerSummary;

import jakarta.enterprise.inject.Typed;
import jakarta.inject.Inject;

@Typed(FetchKeycloakLoanerTask.class)
public class FetchKeycloakLoanerTask extends SelfServiceTask<LoanerSummary, String> {

    @Inject
    private SelfServiceClientExternalFacade selfServiceClientExternalFacade;

    @Inject
    private LoginManager loginManager;

    @Override
    public LoanerSummary onExecuteWith(String username) {
        // The agency is read from the current login when the task runs, not when it is created.
        return selfServiceClientExternalFacade.fetchLoanerSummary(loginManager.getCurrentUser().getAgencyId(), username);
    }
}
