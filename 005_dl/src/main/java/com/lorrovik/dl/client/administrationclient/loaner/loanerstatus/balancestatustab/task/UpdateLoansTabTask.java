/*
 * Refreshes the loans status tab by fetching the loaner status for the model's loaner under the
 * current user's agency and storing the result back into the same model on success.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.task;

import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.loansstatustab.LoansStatusTabModel;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.loaner.api.LoanerResource;
import com.lorrovik.dl.loaner.domain.LoanerStatus;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

public class UpdateLoansTabTask<X> extends BusyTask<LoanerStatus, X> {

  @Inject
  private User user;
  @Inject
  private LoanerResource loanerResource;
  @Inject
  private LoansStatusTabModel model;

  /**
   * Overrides the no-input execute, so the loaner id must already be set on the injected model
   * before the task runs.
   */
  @Override
  public LoanerStatus onExecute() {
    return loanerResource.fetchLoanerStatus(user.getAgencyId(), model.getLoanerId());
  }

  @Override
  public void onSucceeded(LoanerStatus result) {
    // Replacing the model data is what refreshes the tab's view.
    model.setData(result);
  }
}
