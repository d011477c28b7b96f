/*
 * Answers, for each balance entity, whether each balance operation is currently allowed, plus one
 * flag on overpayment that needs no balance. BalanceWithActions.enrichWithActions consumes the
 * per-balance answers.
 */
package com.lorrovik.dl.balancebll.api;

import com.lorrovik.dl.balance.domain.BalanceEntity;

public interface DeterminerOfPossibleBalanceActions {

    boolean isPayable(BalanceEntity balance);
    boolean isEditable(BalanceEntity balance);
    boolean isCancellable(BalanceEntity balance);
    boolean isPossibleToReimburse(BalanceEntity balance);
    boolean isPossibleToDeleteLastPayment(BalanceEntity balance);
    boolean isPossibleToWriteOff(BalanceEntity balance);
    boolean isPossibleToSendToCollection(BalanceEntity balance);
    boolean isPossibleToCloseCollection(BalanceEntity balance);
    boolean isPossibleToPayMoreThanRemainingAmount();
}
