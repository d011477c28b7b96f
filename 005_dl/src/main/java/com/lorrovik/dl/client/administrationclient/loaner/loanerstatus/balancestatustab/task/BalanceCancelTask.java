/*
 * Cancels a balance: the current user's agency id plus the given balance's id and reason for
 * change go to the balance service, and the BalanceInfo it returns becomes the task result.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.task;

import com.lorrovik.dl.balancebll.api.Balance;
import com.lorrovik.dl.balancebll.api.BalanceBllResource;
import com.lorrovik.dl.balancebll.api.BalanceInfo;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

public class BalanceCancelTask extends BusyTask<BalanceInfo, Balance> {

  @Inject
  private User user;
  @Inject
  private BalanceBllResource balanceBllResource;

  @Override
  public BalanceInfo onExecuteWith(Balance balance) {
    // Only the id and reason are read from the balance, so other fields on it are not sent.
    return balanceBllResource.cancelBalance(user.getAgencyId(), balance.getBalanceId(), balance.getReasonForChange());
  }
}
