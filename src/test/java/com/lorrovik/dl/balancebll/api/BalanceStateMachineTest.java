/*
 * Checks BalanceStateMachine, the table of which action may move a balance from one state to
 * another, and DefaultDeterminerOfPossibleBalanceActions, which answers per balance whether each
 * action is possible. isValidStateChange asks about one action and target state, isValidTransition
 * about an action alone, where paid and remaining amounts can refuse what the state allows.
 * nextState gives the single target of an action and throws when the table gives none or more than
 * one. Balances are stubs holding only a state and two amounts.
 */
package com.lorrovik.dl.balancebll.api;

import static com.lorrovik.dl.balance.domain.BalanceState.CANCELLED;
import static com.lorrovik.dl.balance.domain.BalanceState.COLLECTION_CLOSED;
import static com.lorrovik.dl.balance.domain.BalanceState.CREATED;
import static com.lorrovik.dl.balance.domain.BalanceState.FULLY_PAID;
import static com.lorrovik.dl.balance.domain.BalanceState.FULLY_REDUCED;
import static com.lorrovik.dl.balance.domain.BalanceState.REIMBURSED;
import static com.lorrovik.dl.balance.domain.BalanceState.SENT_TO_COLLECTION;
import static com.lorrovik.dl.balance.domain.BalanceState.WRITTEN_OFF;
import static com.lorrovik.dl.balance.domain.TransitionAction.CANCEL;
import static com.lorrovik.dl.balance.domain.TransitionAction.CLOSE_COLLECTION;
import static com.lorrovik.dl.balance.domain.TransitionAction.CREATE;
import static com.lorrovik.dl.balance.domain.TransitionAction.DELETE_LAST_PAYMENT;
import static com.lorrovik.dl.balance.domain.TransitionAction.EDIT;
import static com.lorrovik.dl.balance.domain.TransitionAction.PAY;
import static com.lorrovik.dl.balance.domain.TransitionAction.REIMBURSE;
import static com.lorrovik.dl.balance.domain.TransitionAction.SEND;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorrovik.dl.balance.domain.BalanceEntity;
import com.lorrovik.dl.balance.domain.BalanceState;
import com.lorrovik.dl.balance.domain.BalanceSubtype;
import com.lorrovik.dl.balance.domain.BalanceType;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.domain.vat.Vat;
import com.lorrovik.dl.exceptions.LibraryException;

import java.util.List;
import java.util.Optional;

import org.junit.jupiter.api.Test;

class BalanceStateMachineTest {

    /**
     * Stub balance: principal is paid plus remaining, for example 10 paid and 40 remaining give
     * 50; type and subtype are null and there is no VAT.
     */
    private static BalanceEntity balance(BalanceState state, double paid, double remaining) {
        return new BalanceEntity() {
            @Override public BalanceState getState() { return state; }
            @Override public Money getPaidAmountVatIncl() { return Money.of(paid); }
            @Override public Money getRemainingAmountVatIncl() { return Money.of(remaining); }
            @Override public BalanceType getBalanceType() { return null; }
            @Override public BalanceSubtype getBalanceSubtype() { return null; }
            @Override public Money getPrincipalAmount() { return Money.of(paid + remaining); }
            @Override public Optional<Vat> getVatFromBalanceEntity() { return Optional.empty(); }
        };
    }

    @Test
    void stateChangesFollowTheTransitionTable() {
        // A null state stands for a balance not yet created; CREATE leads from it to CREATED.
        assertTrue(BalanceStateMachine.isValidStateChange(balance(null, 0, 50), CREATE, CREATED));
        assertTrue(BalanceStateMachine.isValidStateChange(balance(CREATED, 0, 50), PAY, FULLY_PAID));
        // EDIT can take an open balance straight to FULLY_REDUCED.
        assertTrue(BalanceStateMachine.isValidStateChange(balance(CREATED, 0, 50), EDIT, FULLY_REDUCED));
        assertTrue(BalanceStateMachine.isValidStateChange(balance(FULLY_PAID, 50, 0), DELETE_LAST_PAYMENT, CREATED));
        // Reimbursement from a closed collection with 10 paid.
        assertTrue(BalanceStateMachine.isValidStateChange(balance(COLLECTION_CLOSED, 10, 0), REIMBURSE, REIMBURSED));
        // in collection a payment never closes the balance
        assertFalse(BalanceStateMachine.isValidStateChange(balance(SENT_TO_COLLECTION, 0, 50), PAY, FULLY_PAID));
        // The table has no CANCEL that ends in WRITTEN_OFF.
        assertFalse(BalanceStateMachine.isValidStateChange(balance(CREATED, 0, 50), CANCEL, WRITTEN_OFF));
    }

    @Test
    void amountGuardsOverrideTheTable() {
        // nothing paid: no reimbursement or payment deletion, whatever the state allows
        assertFalse(BalanceStateMachine.isValidTransition(balance(CREATED, 0, 50), REIMBURSE));
        // With 0 paid there is no payment to delete, so the state alone does not decide.
        assertFalse(BalanceStateMachine.isValidTransition(balance(CREATED, 0, 50), DELETE_LAST_PAYMENT));
        // The same CREATED state with 10 paid allows REIMBURSE.
        assertTrue(BalanceStateMachine.isValidTransition(balance(CREATED, 10, 40), REIMBURSE));
        // nothing remaining: no payment
        assertFalse(BalanceStateMachine.isValidTransition(balance(CREATED, 50, 0), PAY));
        // Same state with 50 remaining allows PAY, so the refusal above comes from the zero
        // remaining amount.
        assertTrue(BalanceStateMachine.isValidTransition(balance(CREATED, 0, 50), PAY));
    }

    @Test
    void nextStateIsUniqueOrRefused() {
        // Each of these three pairs has exactly one target state in the table.
        assertEquals(SENT_TO_COLLECTION, BalanceStateMachine.nextState(CREATED, SEND));
        assertEquals(CANCELLED, BalanceStateMachine.nextState(SENT_TO_COLLECTION, CANCEL));
        assertEquals(COLLECTION_CLOSED, BalanceStateMachine.nextState(SENT_TO_COLLECTION, CLOSE_COLLECTION));
        // PAY from CREATED leads to CREATED or FULLY_PAID
        assertThrows(LibraryException.class, () -> BalanceStateMachine.nextState(CREATED, PAY));
        // CANCELLED has no PAY at all, which also throws.
        assertThrows(LibraryException.class, () -> BalanceStateMachine.nextState(CANCELLED, PAY));
    }

    @Test
    void onlyEditableStatesAreActive() {
        assertTrue(BalanceStateMachine.isActiveState(CREATED));
        assertTrue(BalanceStateMachine.isActiveState(SENT_TO_COLLECTION));
        assertFalse(BalanceStateMachine.isActiveState(FULLY_PAID));
        // The list order is part of what is checked; a new inactive state changes this
        // expectation.
        assertEquals(List.of(COLLECTION_CLOSED, FULLY_PAID, REIMBURSED, CANCELLED, WRITTEN_OFF, FULLY_REDUCED),
            BalanceStateMachine.getAllInactiveStates());
    }

    @Test
    void withoutDebtorSystemThePossibleActionsComeFromTheStateMachine() {
        // The default determiner is used with no debtor-system setup, so its answers come from the
        // state machine.
        DeterminerOfPossibleBalanceActions actions = new DefaultDeterminerOfPossibleBalanceActions();
        // Open balance with 10 paid and 40 remaining, so both payment and reimbursement amounts
        // are non-zero.
        BalanceEntity open = balance(CREATED, 10, 40);
        assertTrue(actions.isPayable(open));
        assertTrue(actions.isEditable(open));
        assertTrue(actions.isCancellable(open));
        assertTrue(actions.isPossibleToWriteOff(open));
        assertTrue(actions.isPossibleToSendToCollection(open));
        assertFalse(actions.isPossibleToCloseCollection(open));

        BalanceEntity inCollection = balance(SENT_TO_COLLECTION, 0, 50);
        assertTrue(actions.isPossibleToCloseCollection(inCollection));
        assertFalse(actions.isPossibleToSendToCollection(inCollection));
        // Paid is 0 here, the case refused by the amount guard in amountGuardsOverrideTheTable.
        assertFalse(actions.isPossibleToDeleteLastPayment(inCollection));

        BalanceEntity paid = balance(FULLY_PAID, 50, 0);
        assertFalse(actions.isPayable(paid));
        assertFalse(actions.isEditable(paid));
        assertTrue(actions.isPossibleToReimburse(paid));
        // Takes no balance: paying more than the remaining amount is a general setting, off for
        // the default determiner.
        assertFalse(actions.isPossibleToPayMoreThanRemainingAmount());
    }
}
