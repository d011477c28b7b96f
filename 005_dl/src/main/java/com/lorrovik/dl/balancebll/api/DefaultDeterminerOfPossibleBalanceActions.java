/*
 * Decides which actions are possible on a balance when no debtor system is in use, by asking
 * BalanceStateMachine whether each action is valid for the balance's current state and amounts.
 * Each check is a single isValidTransition call, so the state machine's paid and remaining-amount
 * rules apply too. Priming is left to the interface default, which does nothing.
 */
package com.lorrovik.dl.balancebll.api;

import com.lorrovik.dl.balance.domain.BalanceEntity;
import com.lorrovik.dl.balancebll.api.configuration.DebtorSystem;

import jakarta.enterprise.context.ApplicationScoped;

import static com.lorrovik.dl.balance.domain.TransitionAction.CANCEL;
import static com.lorrovik.dl.balance.domain.TransitionAction.CLOSE_COLLECTION;
import static com.lorrovik.dl.balance.domain.TransitionAction.DELETE_LAST_PAYMENT;
import static com.lorrovik.dl.balance.domain.TransitionAction.EDIT;
import static com.lorrovik.dl.balance.domain.TransitionAction.PAY;
import static com.lorrovik.dl.balance.domain.TransitionAction.REIMBURSE;
import static com.lorrovik.dl.balance.domain.TransitionAction.SEND;
import static com.lorrovik.dl.balance.domain.TransitionAction.WRITE_OFF;
import static com.lorrovik.dl.balancebll.api.BalanceStateMachine.isValidTransition;

/**
 * The Handles qualifier ties this implementation to DebtorSystem.NONE.
 */
@DebtorSystem.Handles(DebtorSystem.NONE)
@ApplicationScoped
public class DefaultDeterminerOfPossibleBalanceActions implements DeterminerOfPossibleBalanceActions {
  @Override
  public boolean isPayable(BalanceEntity balance) {
    // Payable only while the remaining amount is above zero and the state lists PAY. A CREATED
    // balance with 0 remaining is not payable.
    return isValidTransition(balance, PAY);
  }

  @Override
  public boolean isEditable(BalanceEntity balance) {
    return isValidTransition(balance, EDIT);
  }

  @Override
  public boolean isCancellable(BalanceEntity balance) {
    return isValidTransition(balance, CANCEL);
  }

  @Override
  public boolean isPossibleToReimburse(BalanceEntity balance) {
    // Also requires something to be paid already. A COLLECTION_CLOSED balance with nothing paid
    // cannot be reimbursed.
    return isValidTransition(balance, REIMBURSE);
  }

  @Override
  public boolean isPossibleToDeleteLastPayment(BalanceEntity balance) {
    return isValidTransition(balance, DELETE_LAST_PAYMENT);
  }

  @Override
  public boolean isPossibleToWriteOff(BalanceEntity balance) {
    return isValidTransition(balance, WRITE_OFF);
  }

  @Override
  public boolean isPossibleToSendToCollection(BalanceEntity balance) {
    return isValidTransition(balance, SEND);
  }

  @Override
  public boolean isPossibleToCloseCollection(BalanceEntity balance) {
    return isValidTransition(balance, CLOSE_COLLECTION);
  }

  /**
   * Returns false in all cases, so this implementation never allows paying more than the remaining
   * amount.
   */
  @Override
  public boolean isPossibleToPayMoreThanRemainingAmount() {
    return false;
  }
}
