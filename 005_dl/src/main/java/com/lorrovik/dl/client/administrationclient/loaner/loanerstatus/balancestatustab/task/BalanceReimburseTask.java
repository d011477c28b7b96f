/*
 * Reimburses a balance compensation by sending the user's agency id with the balance's id and
 * reason for change to the balance service. The result is the BalanceCompensation that is
 * returned, not a BalanceInfo.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.task;

import com.lorrovik.dl.balancebll.api.Balance;
import com.lorrovik.dl.balancebll.api.BalanceBllResource;
import com.lorrovik.dl.balancebll.api.BalanceCompensation;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

public class BalanceReimburseTask extends BusyTask<BalanceCompensation, Balance> {

  @Inject
  private BalanceBllResource balanceBllResource;
  @Inject
  private User user;

  @Override
  public BalanceCompensation onExecuteWith(Balance balance) {
    // The reason for change comes from the input balance, so the caller must set it before
    // running.
    return balanceBllResource.reimburseCompensation(user.getAgencyId(), balance.getBalanceId(), balance.getReasonForChange());
  }
}
