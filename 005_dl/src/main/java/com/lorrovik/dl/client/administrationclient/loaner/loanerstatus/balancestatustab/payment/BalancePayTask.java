/*
 * Runs a balance payment against the balance service inside BusyTask: a single balance id goes
 * through payBalance with the agency, id and amount, while any other count of ids is wrapped in
 * PayBalancesArgs and sent through payBalances. Either way the returned BalanceInfo becomes the
 * task's result.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.payment;

import com.lorrovik.dl.balancebll.api.BalanceBllResource;
import com.lorrovik.dl.balancebll.api.BalanceInfo;
import com.lorrovik.dl.balancebll.api.PayBalancesArgs;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;

import jakarta.inject.Inject;

import java.util.List;

public class BalancePayTask extends BusyTask<BalanceInfo, PayTaskArgs> {

  @Inject
  private BalanceBllResource balanceBllResource;

  @Override
  public BalanceInfo onExecuteWith(final PayTaskArgs argument) {

    List<Long> balanceIds = argument.getBalanceIds();

    // An empty id list also takes the multi-balance path.
    if (balanceIds.size() == 1) {
      return balanceBllResource.payBalance(argument.getAgencyId(),
                                           balanceIds.get(0),
                                           argument.getAmount()
      );
    } else {
      PayBalancesArgs payBalancesArgs = new PayBalancesArgs(balanceIds,
                                                            argument.getAmount());
      return balanceBllResource.payBalances(argument.getAgencyId(),
                                            payBalancesArgs);
    }
  }

}
