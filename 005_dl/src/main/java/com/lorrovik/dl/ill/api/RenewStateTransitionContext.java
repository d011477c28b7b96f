/*
 * Holds one renew state per CDI request, starting at STATUS_4_3_RENEW_REQUESTED; code in the same
 * request can replace it, and later readers in that request see the change.
 */
package com.lorrovik.dl.ill.api;

import com.lorrovik.dl.ill.states.InterLibraryLoanStatus;

import jakarta.enterprise.context.RequestScoped;

@RequestScoped
public class RenewStateTransitionContext {
    InterLibraryLoanStatus renewState = InterLibraryLoanStatus.STATUS_4_3_RENEW_REQUESTED;

    public InterLibraryLoanStatus getRenewState() {
        return renewState;
    }

    public void setRenewState(InterLibraryLoanStatus renewState) {
        this.renewState = renewState;
    }
}
