/*
 * Looks up a loaner summary by card number within the agency of the logged-in user. As a
 * self-service task, a NotAuthorizedException goes to the login-expiry handling in its base class.
 * That base class also registers a rerun with the same card number for after a relogin.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.task;

import com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter.SelfServiceClientExternalFacade;
import com.lorrovik.dl.client.loginmanager.LoginManager;
import com.lorrovik.dl.materialloan.domain.LoanerSummary;

import javax.enterprise.inject.Typed;
import javax.inject.Inject;

@Typed(FetchKeycloakLoanerTask.class)
public class FetchKeycloakLoanerTask extends SelfServiceTask<LoanerSummary, String> {

  @Inject
  private SelfServiceClientExternalFacade selfServiceClientExternalFacade;
  @Inject
  private LoginManager loginManager;

  @Override
  public LoanerSummary onExecuteWith(String cardNumber) {
    return selfServiceClientExternalFacade.fetchLoanerSummary(loginManager.getCurrentUser()
        .getAgencyId(), cardNumber);
  }
}
