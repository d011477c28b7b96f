/*
 * Lists the states a balance can take and lets a state test membership in one state, several
 * states or a collection.
 */
package com.lorrovik.dl.balance.domain;

import java.util.Collection;
import java.util.EnumSet;

public enum BalanceState {

    CREATED, SENT_TO_COLLECTION, COLLECTION_CLOSED,
    FULLY_PAID, REIMBURSED,
    CANCELLED, WRITTEN_OFF, FULLY_REDUCED;

    public boolean in(final BalanceState state) {
        return this == state;
    }

    /**
     * EnumSet.of needs at least one element, hence the separate first parameter; e.g.
     * CREATED.in(CREATED, FULLY_PAID) builds a two-element set and returns true.
     */
    public boolean in(final BalanceState state, final BalanceState... states) {
        return in(EnumSet.of(state, states));
    }

    public boolean in(final Collection<BalanceState> state) {
        return state.contains(this);
    }
}
