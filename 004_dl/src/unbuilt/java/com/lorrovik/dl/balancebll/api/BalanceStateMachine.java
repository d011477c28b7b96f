/*
 * Encodes which actions a balance may take from each state and where each action leads, using a
 * static table built once at class load. Every check wraps the entity's state, paid amount and
 * remaining amount in a Context. Amount guards can then refuse an action even when the table lists
 * it. States are called active when they have any EDIT entry.
 */
package com.lorrovik.dl.balancebll.api;

import com.lorrovik.dl.balance.domain.BalanceEntity;
import com.lorrovik.dl.balance.domain.BalanceState;
import com.lorrovik.dl.balance.domain.TransitionAction;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.mysema.commons.lang.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class BalanceStateMachine {

    /**
     * Maps each state to its allowed (action, next state) pairs. One action may appear with
     * several targets, and a state with no outgoing actions has no key.
     */
    private static final Map<BalanceState, List<Pair<TransitionAction, BalanceState>>> validTransitions = new EnumMap<>(BalanceState.class);

    static {
        // CREATED gets the full standard set, plus CREATE to itself and SEND into collection.
        addValidStandardTransitions(BalanceState.CREATED);
        addValidTransition(BalanceState.CREATED, TransitionAction.CREATE, BalanceState.CREATED);
        addValidTransition(BalanceState.CREATED, TransitionAction.SEND, BalanceState.SENT_TO_COLLECTION);

        // FULLY_PAID can only undo the last payment, which returns it to CREATED, or be
        // reimbursed.
        addValidTransition(BalanceState.FULLY_PAID, TransitionAction.DELETE_LAST_PAYMENT, BalanceState.CREATED);
        addValidTransition(BalanceState.FULLY_PAID, TransitionAction.REIMBURSE, BalanceState.REIMBURSED);

        // SENT_TO_COLLECTION gets the standard set without the finishing targets and can also be
        // closed. A closed collection can only be reimbursed.
        addValidStandardTransitions(BalanceState.SENT_TO_COLLECTION);
        addValidTransition(BalanceState.SENT_TO_COLLECTION, TransitionAction.CLOSE_COLLECTION, BalanceState.COLLECTION_CLOSED);
        addValidTransition(BalanceState.COLLECTION_CLOSED, TransitionAction.REIMBURSE, BalanceState.REIMBURSED);
    }

    private BalanceStateMachine() {
    }

    /**
     * PAY, DELETE_LAST_PAYMENT and EDIT keep the state, while REIMBURSE, CANCEL and WRITE_OFF move
     * the balance to REIMBURSED, CANCELLED and WRITTEN_OFF.
     */
    private static void addValidStandardTransitions(BalanceState currentState) {
        addValidTransition(currentState, TransitionAction.PAY, currentState);
        addValidTransition(currentState, TransitionAction.DELETE_LAST_PAYMENT, currentState);

        addValidTransition(currentState, TransitionAction.REIMBURSE, BalanceState.REIMBURSED);
        addValidTransition(currentState, TransitionAction.CANCEL, BalanceState.CANCELLED);
        addValidTransition(currentState, TransitionAction.WRITE_OFF, BalanceState.WRITTEN_OFF);
        addValidTransition(currentState, TransitionAction.EDIT, currentState);

        // Outside collection, PAY may also finish the balance and EDIT may also fully pay or fully
        // reduce it. This gives CREATED two PAY targets and three EDIT targets.
        if (currentState != BalanceState.SENT_TO_COLLECTION) {
            addValidTransition(currentState, TransitionAction.PAY, BalanceState.FULLY_PAID);
            addValidTransition(currentState, TransitionAction.EDIT, BalanceState.FULLY_PAID);
            addValidTransition(currentState, TransitionAction.EDIT, BalanceState.FULLY_REDUCED);
        }
    }

    private static void addValidTransition(BalanceState currentState, TransitionAction action, BalanceState nextState) {
        // Creates the list on first use so that later additions for the same state append to it;
        // duplicate pairs are not filtered.
        validTransitions.computeIfAbsent(currentState, key -> new ArrayList<>());
        validTransitions.get(currentState).add(new Pair<>(action, nextState));
    }

    /**
     * The amount guards run first; after that the table is checked only for the action, not its
     * target. For example, a CREATED balance with 0 paid cannot REIMBURSE, and one with 0
     * remaining cannot PAY. A null state finds no list in the EnumMap, so the result is false.
     */
    private static boolean isValidAction(Context context, TransitionAction action) {
        if ((action == TransitionAction.DELETE_LAST_PAYMENT || action == TransitionAction.REIMBURSE) && context.isUnpaid()) {
            return false;
        }
        if (action == TransitionAction.PAY && !context.remainingAmount.isGreaterThan(Money.ZERO)) {
            return false;
        }
        List<Pair<TransitionAction, BalanceState>> validActions = validTransitions.get(context.balanceState);
        return validActions != null && validActions.stream().anyMatch(pair -> pair.getFirst() == action);
    }

    /**
     * Creation is allowed only from a balance with no state yet. Any other change needs the action
     * check plus the exact (action, target) pair. For example, CREATED with EDIT to FULLY_REDUCED
     * can pass, but SENT_TO_COLLECTION with the same pair fails. The second get is never null
     * here, because isValidAction is true only when a list exists.
     */
    public static boolean isValidStateChange(BalanceEntity balanceEntity, TransitionAction action, BalanceState newState) {
        Context context = getContext(balanceEntity);
        if (context.balanceState == null && action == TransitionAction.CREATE && newState == BalanceState.CREATED) {
            return true;
        }
        return isValidAction(context, action) && validTransitions.get(context.balanceState).contains(new Pair<>(action, newState));
    }

    public static boolean isValidTransition(BalanceEntity balance, TransitionAction action) {
        return isValidAction(getContext(balance), action);
    }

    public static boolean isActiveState(BalanceState state) {
        // All active states should be possible to edit.
        // All other states are inactive, as they have no edit transitions.
        List<Pair<TransitionAction, BalanceState>> validActions = validTransitions.get(state);
        return validActions != null && validActions.stream().anyMatch(pair -> pair.getFirst() == TransitionAction.EDIT);
    }

    /**
     * Walks every BalanceState value, so a state never registered in the table counts as inactive,
     * just like a state without EDIT.
     */
    public static List<BalanceState> getAllInactiveStates() {
        return Arrays.stream(BalanceState.values())
                .filter(state -> validTransitions.get(state) == null
                        || validTransitions.get(state).stream()
                        .noneMatch(transitionActionBalanceStatePair -> transitionActionBalanceStatePair.getFirst() == TransitionAction.EDIT))
                .collect(Collectors.toList());
    }

    /**
     * Ignores amounts and returns the only target registered for the action. For CREATED, PAY and
     * EDIT each have several targets, so they throw instead of picking one. An action or state
     * without entries also throws.
     */
    public static BalanceState nextState(BalanceState state, TransitionAction action) {
        List<Pair<TransitionAction, BalanceState>> validActions = validTransitions.get(state);
        if (validActions != null) {
            List<Pair<TransitionAction, BalanceState>> validTransitionStates = validActions.stream()
                    .filter(pair -> pair.getFirst() == action).collect(Collectors.toList());
            if (validTransitionStates.size() > 1) {
                throw new LibraryException(ErrorType.INVALID_PARAMETER, String.format("Transition: %s has more then 1 state as next state", action.name()));
            }
            if (!validTransitionStates.isEmpty()) {
                return validTransitionStates.get(0).getSecond();
            }
        }
        throw new LibraryException(ErrorType.INVALID_PARAMETER, String.format("Transition: %s on Balance in state: %s is not allowed!", action.name(), state.name()));
    }

    private static Context getContext(BalanceEntity balance) {
        return new Context(balance);
    }

    /**
     * Snapshot of the three entity values the checks need, read once per call.
     */
    private static class Context {

        BalanceState balanceState;
        Money alreadyPaid;
        Money remainingAmount;

        public Context(BalanceEntity balance) {
            this.balanceState = balance.getState();
            this.alreadyPaid = balance.getPaidAmountVatIncl();
            this.remainingAmount = balance.getRemainingAmountVatIncl();
        }

        /**
         * Counts as unpaid only when the paid amount equals Money.ZERO.
         */
        public boolean isUnpaid() {
            return alreadyPaid.equals(Money.ZERO);
        }
    }
}
