/*
 * Holds a static table of allowed balance state transitions and answers whether an action, or an
 * action with a target state, is allowed for a balance. The table is filled once in the static
 * block from (state, action, next state) triples, and later queries only read it. Each query takes
 * a Context snapshot of the balance's state and paid and remaining VAT-inclusive amounts. The
 * amount rules in isValidAction are checked before the table. A state counts as active when the
 * table lists EDIT for it.
 */
package com.lorrovik.dl.balancebll.api;

import com.lorrovik.dl.balance.domain.BalanceEntity;
import com.lorrovik.dl.balance.domain.BalanceState;
import com.lorrovik.dl.balance.domain.TransitionAction;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.tuple.Pair;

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
import static com.lorrovik.dl.balance.domain.TransitionAction.WRITE_OFF;

public class BalanceStateMachine {
  /**
   * Maps each source state to an ordered list of (action, next state) pairs. The same action may
   * appear more than once with different targets, as PAY does for CREATED. States with no entry
   * have no allowed action.
   */
  private static final Map<BalanceState, List<Pair<TransitionAction, BalanceState>>> validTransitions = new EnumMap<>(BalanceState.class);

  static {
    // CREATED gets the standard set, including the extra FULLY_PAID and FULLY_REDUCED targets,
    // plus CREATE and SEND.
    addValidStandardTransitions(BalanceState.CREATED);
    addValidTransition(CREATED, CREATE, CREATED);
    addValidTransition(CREATED, SEND, SENT_TO_COLLECTION);
    // FULLY_PAID only gets these two pairs and no EDIT, so it is not active and can only move back
    // to CREATED or to REIMBURSED.
    addValidTransition(FULLY_PAID, DELETE_LAST_PAYMENT, CREATED);
    addValidTransition(FULLY_PAID, REIMBURSE, REIMBURSED);

    // SENT_TO_COLLECTION gets the standard set but skips the FULLY_PAID and FULLY_REDUCED targets,
    // so PAY and EDIT keep it where it is.
    addValidStandardTransitions(SENT_TO_COLLECTION);
    addValidTransition(SENT_TO_COLLECTION, CLOSE_COLLECTION, COLLECTION_CLOSED);

    addValidTransition(COLLECTION_CLOSED, REIMBURSE, REIMBURSED);
  }

  private BalanceStateMachine() {
    // Not used
  }

  /**
   * Adds the actions shared by active states. PAY, DELETE_LAST_PAYMENT and EDIT keep the state,
   * while REIMBURSE, CANCEL and WRITE_OFF end in their final states.
   */
  private static void addValidStandardTransitions(BalanceState currentState) {
    addValidTransition(currentState, PAY, currentState);
    addValidTransition(currentState, DELETE_LAST_PAYMENT, currentState);
    addValidTransition(currentState, REIMBURSE, REIMBURSED);
    addValidTransition(currentState, CANCEL, CANCELLED);
    addValidTransition(currentState, WRITE_OFF, WRITTEN_OFF);
    addValidTransition(currentState, EDIT, currentState);

    if (currentState != SENT_TO_COLLECTION) {
      addValidTransition(currentState, PAY, FULLY_PAID);
      addValidTransition(currentState, EDIT, FULLY_PAID);
      addValidTransition(currentState, EDIT, FULLY_REDUCED);
    }
  }

  private static void addValidTransition(BalanceState currentState, TransitionAction action, BalanceState nextState) {
    // Creates the list on the first pair for a state, so later adds keep insertion order and allow
    // duplicates.
    validTransitions.computeIfAbsent(currentState, foo -> new ArrayList<>());
    validTransitions.get(currentState).add(Pair.of(action, nextState));
  }

  private static boolean isValidAction(Context context, TransitionAction action) {
    // A balance with nothing paid cannot be reimbursed or have a payment deleted, even where the
    // table allows it. For example, CREATED with 0 paid rejects REIMBURSE.
    if ((action == DELETE_LAST_PAYMENT || action == REIMBURSE) && context.isUnpaid()) {
      // Reimburs or delete last not allowed for balances not paid
      return false;
    }
    // PAY also needs a remaining amount above zero. A remaining amount of 0 or less blocks it in
    // every state.
    if (action == PAY && !context.remainingAmount.isGreaterThan(Money.ZERO)) {
      // Pay not allowed if no money is remaining
      return false;
    }

    // The action only has to appear for the current state. The target state is ignored here.
    List<Pair<TransitionAction, BalanceState>> validActions = validTransitions.get(context.balanceState);
    return validActions != null && validActions
            .stream()
            .anyMatch(pair -> pair.getLeft() == action);
  }

  public static boolean isValidStateChange(BalanceEntity balanceEntity, TransitionAction action, BalanceState newState) {
    Context context = getContext(balanceEntity);
    // A balance with no state yet may only be created into CREATED. Any other pairing for a null
    // state fails in isValidAction, because the table has no list for it.
    if (context.balanceState == null && action == CREATE && newState == BalanceState.CREATED) {
      return true;
    }

    // Because of short-circuiting, the exact (action, newState) pair is only looked up when
    // isValidAction has passed, which also ensures a list exists for the state.
    return isValidAction(context, action) &&
            validTransitions.get(context.balanceState).contains(Pair.of(action, newState));
  }

  public static boolean isValidTransition(BalanceEntity balance, TransitionAction action) {
    return isValidAction(getContext(balance), action);
  }

  /**
   * For example, CREATED and SENT_TO_COLLECTION are active, while FULLY_PAID and
   * COLLECTION_CLOSED, which only have REIMBURSE or DELETE_LAST_PAYMENT, are not.
   */
  public static boolean isActiveState(BalanceState state) {
    List<Pair<TransitionAction, BalanceState>> validActions = validTransitions.get(state);
    return validActions != null && validActions
            .stream()
            .anyMatch(pair -> pair.getLeft() == EDIT);
  }

  /**
   * Complement of isActiveState over all enum values: states with no table entry or no EDIT pair.
   */
  public static List<BalanceState> getAllInactiveStates() {
    return Arrays
            .stream(BalanceState.values())
            .filter(state -> validTransitions.get(state) == null ||
                                     validTransitions
                                             .get(state)
                                             .stream()
                                             .noneMatch(transitionActionBalanceStatePair -> transitionActionBalanceStatePair.getLeft() == EDIT))
            .collect(Collectors.toList());
  }

  /**
   * Only succeeds when the action has exactly one target in the state. SEND from CREATED returns
   * SENT_TO_COLLECTION, but PAY from CREATED matches both CREATED and FULLY_PAID and throws.
   * Amounts are not checked here.
   */
  public static BalanceState nextState(BalanceState state, TransitionAction action) {
    List<Pair<TransitionAction, BalanceState>> validActions = validTransitions.get(state);
    if (validActions != null) {
      List<Pair<TransitionAction, BalanceState>> validTransitionStates = validActions.stream()
              .filter(pair -> pair.getLeft() == action)
              .collect(Collectors.toList());

      if (validTransitionStates.size() > 1) {
        throw new LibraryException(ErrorType.INVALID_PARAMETER, String.format("Transition: %s has more then 1 state as next state", action.name()));
      } else if (!validTransitionStates.isEmpty()) {
        return validTransitionStates.get(0).getRight();
      }
    }

    throw new LibraryException(ErrorType.INVALID_PARAMETER, String.format("Transition: %s on Balance in state: %s is not allowed!", action.name(), state.name()));
  }

  private static Context getContext(BalanceEntity balance) {
    return new Context(balance);
  }

  /**
   * Reads the balance once, so the amount and state checks in one query all see the same values.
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
     * Unpaid means the paid amount equals Money.ZERO by equals, not by comparison.
     */
    public boolean isUnpaid() {
      return alreadyPaid.equals(Money.ZERO);
    }
  }
}
