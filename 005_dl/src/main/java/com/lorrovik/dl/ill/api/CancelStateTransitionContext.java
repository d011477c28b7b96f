/*
 * Holds, for one request, the status a cancellation targets. It starts at
 * STATUS_1_7_CANCEL_REQUESTED, and any bean in the same request can change it through the setter.
 */
package com.lorrovik.dl.ill.api;

import com.lorrovik.dl.ill.states.InterLibraryLoanStatus;

import jakarta.enterprise.context.RequestScoped;

@RequestScoped
public class CancelStateTransitionContext {
    InterLibraryLoanStatus cancelState = InterLibraryLoanStatus.STATUS_1_7_CANCEL_REQUESTED;

    public InterLibraryLoanStatus getCancelState() {
        return cancelState;
    }

    public void setCancelState(InterLibraryLoanStatus cancelState) {
        this.cancelState = cancelState;
    }
}
