/*
 * Deletes the last payment on a balance, identified only by its id, and returns the BalanceInfo
 * the balance service sends back.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.task;

import com.lorrovik.dl.balancebll.api.BalanceBllResource;
import com.lorrovik.dl.balancebll.api.BalanceInfo;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.BalanceStatusTabPresenter;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;

import jakarta.inject.Inject;

public class BalanceDeleteLastPaymentTask extends BusyTask<BalanceInfo, Long> {

  @Inject
  private BalanceStatusTabPresenter presenter;
  @Inject
  private BalanceBllResource balanceBllResource;

  @Override
  public BalanceInfo onExecuteWith(Long balanceId) {
    // Unlike the user-based tasks here, the agency id is read from the injected balance status
    // presenter, so it follows whatever agency that presenter holds.
    return balanceBllResource.deleteLastPayment(presenter.getAgencyId(), balanceId);
  }
}
