package com.lorrovik.dl.loanerregistry.domain;

import java.util.EnumSet;
import java.util.Set;

/**
 * States form a one-way lifecycle: AWAITING_APPROVAL leads to ACTIVE or INACTIVE, ACTIVE leads
 * only to INACTIVE, and INACTIVE is final.
 */
public enum FinancialResponsibleState {

    AWAITING_APPROVAL, ACTIVE, INACTIVE;

    private Set<FinancialResponsibleState> validNextStates;

    static {
        AWAITING_APPROVAL.validNextStates = EnumSet.of(ACTIVE, INACTIVE);
        ACTIVE.validNextStates = EnumSet.of(INACTIVE);
        INACTIVE.validNextStates = EnumSet.noneOf(FinancialResponsibleState.class);
    }

    /**
     * Returns a flag indicating whether a state transition is legal or not.
     *
     * @param from the transition from
     * @param to   the transition to
     * @return the flag
     */
    public static boolean isLegalTransition(FinancialResponsibleState from, FinancialResponsibleState to) {
        // A null from throws. Staying in the same state is never legal.
        return from.validNextStates.contains(to);
    }

}
