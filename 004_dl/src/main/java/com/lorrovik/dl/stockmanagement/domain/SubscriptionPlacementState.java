/*
 * Two placement states with a fixed transition table: ACTIVE may stay ACTIVE or become DELETED,
 * while DELETED can only stay DELETED.
 */
package com.lorrovik.dl.stockmanagement.domain;

public enum SubscriptionPlacementState {

    ACTIVE,
    DELETED;

    private SubscriptionPlacementState[] legalNextStates;

    static {
        ACTIVE.legalNextStates = new SubscriptionPlacementState[] {ACTIVE, DELETED };
        DELETED.legalNextStates = new SubscriptionPlacementState[] {DELETED };
    }
    public static boolean isLegalStateTransition(SubscriptionPlacementState currentState,
            SubscriptionPlacementState nextState) {
        // A null current state allows any next state; otherwise a null next state fails, because
        // no table entry is null.
        if( currentState != null) {
            for( int i=0; i<currentState.legalNextStates.length; i++) {
                if(currentState.legalNextStates[i] == nextState) {
                    return true;
                }
            }
        } else {
            return true;
        }
        return false;
    }
}
