/*
 * Supplies the possible-action answers qualified for debtor system NONE. Each per-balance question
 * goes to BalanceStateMachine.isValidTransition with the matching action, so the state table, the
 * paid amount and the remaining amount decide each answer.
 */
package com.lorrovik.dl.balancebll.api;

import com.lorrovik.dl.balance.domain.BalanceEntity;
import com.lorrovik.dl.balance.domain.TransitionAction;
import com.lorrovik.dl.balancebll.api.configuration.DebtorSystem;

import javax.enterprise.context.ApplicationScoped;

@DebtorSystem.Handles(DebtorSystem.NONE)
@ApplicationScoped
public class DefaultDeterminerOfPossibleBalanceActions implements DeterminerOfPossibleBalanceActions {
    /**
     * False when the remaining VAT-inclusive amount is zero or less, even in CREATED, because the
     * state machine refuses PAY in that case.
     */
    @Override
    public boolean isPayable(BalanceEntity balance) {
        return BalanceStateMachine.isValidTransition(balance, TransitionAction.PAY);
    }

    @Override
    public boolean isEditable(BalanceEntity balance) {
        return BalanceStateMachine.isValidTransition(balance, TransitionAction.EDIT);
    }

    @Override
    public boolean isCancellable(BalanceEntity balance) {
        return BalanceStateMachine.isValidTransition(balance, TransitionAction.CANCEL);
    }

    @Override
    public boolean isPossibleToReimburse(BalanceEntity balance) {
        return BalanceStateMachine.isValidTransition(balance, TransitionAction.REIMBURSE);
    }

    @Override
    public boolean isPossibleToDeleteLastPayment(BalanceEntity balance) {
        return BalanceStateMachine.isValidTransition(balance, TransitionAction.DELETE_LAST_PAYMENT);
    }

    @Override
    public boolean isPossibleToWriteOff(BalanceEntity balance) {
        return BalanceStateMachine.isValidTransition(balance, TransitionAction.WRITE_OFF);
    }

    /**
     * Only CREATED has a SEND entry, so this is false for every other registered state.
     */
    @Override
    public boolean isPossibleToSendToCollection(BalanceEntity balance) {
        return BalanceStateMachine.isValidTransition(balance, TransitionAction.SEND);
    }

    @Override
    public boolean isPossibleToCloseCollection(BalanceEntity balance) {
        return BalanceStateMachine.isValidTransition(balance, TransitionAction.CLOSE_COLLECTION);
    }

    /**
     * Always false, so this implementation never allows a payment above the remaining amount.
     */
    @Override
    public boolean isPossibleToPayMoreThanRemainingAmount() {
        return false;
    }
}
