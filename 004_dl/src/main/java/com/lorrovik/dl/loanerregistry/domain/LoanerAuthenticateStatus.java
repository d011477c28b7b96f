/*
 * Lists the possible outcomes of a loaner authentication attempt. Only VALID counts as
 * authenticated; every other value makes isAuthenticated return false.
 */
package com.lorrovik.dl.loanerregistry.domain;

public enum LoanerAuthenticateStatus {

    VALID,
    INVALID,
    LOANER_LOCKED_OUT,
    INVALID_LOCKED_OUT_ON_NEXT_ATTEMPT,
    INVALID_IDENTIFER_BLOCKED,
    INVALID_MULTIPLE_LOANERS;

    /**
     * Checks whether the status represents a valid authentication.
     */
    public boolean isAuthenticated() {
        switch (this) {
            case INVALID_LOCKED_OUT_ON_NEXT_ATTEMPT:
            case LOANER_LOCKED_OUT:
            case INVALID_IDENTIFER_BLOCKED:
            case INVALID_MULTIPLE_LOANERS:
            case INVALID:
                return false;
            case VALID:
                return true;
            // Unreachable while every constant has a case above. A new constant added without a
            // case here makes isAuthenticated throw at runtime.
            default:
                throw new IllegalStateException("Unhandled LoanerAuthenticateStatus: " + this);
        }

    }

}
