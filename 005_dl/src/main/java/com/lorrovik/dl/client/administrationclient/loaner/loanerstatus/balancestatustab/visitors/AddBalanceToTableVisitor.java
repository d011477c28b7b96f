/*
 * Turns each visited balance entry into a table row: fees and compensations are each wrapped with
 * BalanceTableElement.of and appended to the list passed to the constructor.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.visitors;

import com.lorrovik.dl.balancebll.api.BalanceCompensation;
import com.lorrovik.dl.balancebll.api.BalanceFee;
import com.lorrovik.dl.balancebll.api.BalanceVisitor;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.BalanceTableElement;

import javafx.collections.ObservableList;

public class AddBalanceToTableVisitor implements BalanceVisitor {
  /**
   * Holds the caller's list itself, so rows appear there directly; visiting the same balance twice
   * appends two rows.
   */
  public ObservableList<BalanceTableElement> items;

  public AddBalanceToTableVisitor(ObservableList<BalanceTableElement> items) {
    this.items = items;
  }

  @Override
  public void visitFee(BalanceFee fee) {
    items.add(BalanceTableElement.of(fee));
  }

  @Override
  public void visitCompensation(BalanceCompensation compensation) {
    items.add(BalanceTableElement.of(compensation));
  }
}
