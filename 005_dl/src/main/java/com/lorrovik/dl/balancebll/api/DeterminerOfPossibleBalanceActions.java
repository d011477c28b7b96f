package com.lorrovik.dl.balancebll.api;

import com.lorrovik.dl.balance.domain.BalanceEntity;

import java.util.Collection;

/**
 * Interface that describes whether certain actions is possible on the balance.
 * Implemented differently depending on what Debtor system is in use.
 */
public interface DeterminerOfPossibleBalanceActions {
  /**
   * Lets implementations preload data for a batch before the per-balance checks. Call it with the
   * same balances that are checked afterwards. The default does nothing.
   */
  default void primeFor(Collection<BalanceEntity> balances) {
    // No priming by default
  }

  /**
   * Is it possible to pay the balance?
   * @param balance the balance
   * @return is it payable?
   */
  boolean isPayable(BalanceEntity balance);

  /**
   * Is it possible to edit the balance?
   * @param balance the balance
   * @return is it editable?
   */
  boolean isEditable(BalanceEntity balance);

  /**
   * Is it possible to cancel the balance?
   * @param balance the balance
   * @return is it cancellable?
   */
  boolean isCancellable(BalanceEntity balance);

  /**
   * Is it possible to reimburse the balance?
   * @param balance the balance
   * @return is it reimbursable?
   */
  boolean isPossibleToReimburse(BalanceEntity balance);

  /**
   * Is it possible to delete the last payment of the balance?
   * @param balance the balance
   * @return can the last payment be deleted?
   */
  boolean isPossibleToDeleteLastPayment(BalanceEntity balance);

  /**
   * Is it possible to write off the balance?
   * @param balance the balance
   * @return is it possible to write off?
   */
  boolean isPossibleToWriteOff(BalanceEntity balance);

  /**
   * Is it possible to send the balance to collection company?
   * @param balance the balance
   * @return is it sendable to collection?
   */
  boolean isPossibleToSendToCollection(BalanceEntity balance);

  /**
   * Is it possible to close a collection?
   * @param balance the balance
   * @return is it possible to close the collection of the balance
   */
  boolean isPossibleToCloseCollection(BalanceEntity balance);

  /**
   *
   * @return is it possible to pay an amount that is more than the remaining amount for all systems implemented
   * for debt handling?
   */
  boolean isPossibleToPayMoreThanRemainingAmount();
}
