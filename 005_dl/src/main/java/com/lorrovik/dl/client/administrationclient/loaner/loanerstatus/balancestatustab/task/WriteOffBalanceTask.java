/*
 * Writes off a balance through the balance service, sending the user's agency id and the balance's
 * id and reason, and returns the Balance the service reports.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.task;

import com.lorrovik.dl.balancebll.api.Balance;
import com.lorrovik.dl.balancebll.api.BalanceBllResource;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

public class WriteOffBalanceTask extends BusyTask<Balance, Balance> {

  @Inject
  private User user;
  @Inject
  private BalanceBllResource balanceBllResource;

  @Override
  public Balance onExecuteWith(Balance balance) {
    return balanceBllResource.writeOffBalance(user.getAgencyId(), balance.getBalanceId(), balance.getReasonForChange());
  }
}
