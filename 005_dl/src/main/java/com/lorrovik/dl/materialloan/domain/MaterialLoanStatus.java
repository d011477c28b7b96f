/*
 * Lists the loan states, each tagged as active or not and as an end state or not; two boolean
 * accessors read the tags.
 */
package com.lorrovik.dl.materialloan.domain;

public enum MaterialLoanStatus {
    LENDOUT(ActiveState.TRUE, EndState.FALSE),
    RENEWED(ActiveState.TRUE, EndState.FALSE),
    SUSPENDED(ActiveState.TRUE, EndState.FALSE),
    RETURNED(ActiveState.FALSE, EndState.TRUE),
    MATERIAL_LOST(ActiveState.FALSE, EndState.TRUE),
    /**
     * Neither active nor an end state, so both isActiveStatus and isEndState return false for it.
     */
    MATERIAL_LOST_NOT_PAID(ActiveState.FALSE, EndState.FALSE);

    private final ActiveState isActiveState;
    private final EndState isEndState;

    MaterialLoanStatus(ActiveState isActiveState, EndState isEndState) {
        this.isActiveState = isActiveState;
        this.isEndState = isEndState;
    }

    public boolean isEndState() {
        return isEndState == EndState.TRUE;
    }

    public boolean isActiveStatus() {
        return isActiveState == ActiveState.TRUE;
    }

    private enum ActiveState {
        TRUE, FALSE
    }

    private enum EndState {
        TRUE, FALSE
    }
}
