/*
 * Refreshes an existing table row in place: whichever entry type is visited, its data is passed to
 * the update method of the row given at construction.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.visitors;

import com.lorrovik.dl.balancebll.api.BalanceCompensation;
import com.lorrovik.dl.balancebll.api.BalanceFee;
import com.lorrovik.dl.balancebll.api.BalanceVisitor;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.BalanceTableElement;

public class UpdateBalanceInTableVisitor implements BalanceVisitor {

  /**
   * The row is changed in place rather than replaced in a list, so views showing it keep the same
   * element.
   */
  public BalanceTableElement element;

  public UpdateBalanceInTableVisitor(BalanceTableElement tableElement){
    element = tableElement;
  }

  @Override
  public void visitFee(BalanceFee fee) {
    element.update(fee);
  }

  @Override
  public void visitCompensation(BalanceCompensation compensation) {
    element.update(compensation);
  }
}
