/*
 * Routes a visited balance entry to the matching edit action on the given controller, fees to
 * editFee and compensations to editCompensation, so callers need no type checks.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.visitors;

import com.lorrovik.dl.balancebll.api.BalanceCompensation;
import com.lorrovik.dl.balancebll.api.BalanceFee;
import com.lorrovik.dl.balancebll.api.BalanceVisitor;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.BalanceStatusTabController;

public class EditBalanceVisitor implements BalanceVisitor {
  /**
   * Set once in the constructor; a null controller fails on the first visit.
   */
  public BalanceStatusTabController controller;

  public EditBalanceVisitor(BalanceStatusTabController controller) {
    this.controller = controller;
  }

  @Override
  public void visitFee(BalanceFee fee) {
    controller.editFee(fee);
  }

  @Override
  public void visitCompensation(BalanceCompensation compensation) {
    controller.editCompensation(compensation);
  }
}
