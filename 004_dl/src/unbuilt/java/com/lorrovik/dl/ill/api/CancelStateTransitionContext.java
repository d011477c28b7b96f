/*
 * Holds, for one request, the status a cancel transition should move a loan to; it starts as
 * STATUS_1_7_CANCEL_REQUESTED until a caller sets another value.
 */
package com.lorrovik.dl.ill.api;

import com.lorrovik.dl.ill.states.InterLibraryLoanStatus;

import javax.enterprise.context.RequestScoped;

@RequestScoped
public class CancelStateTransitionContext {
    InterLibraryLoanStatus cancelState = InterLibraryLoanStatus.STATUS_1_7_CANCEL_REQUESTED;

    public InterLibraryLoanStatus getCancelState() {
        return cancelState;
    }

    public void setCancelState(final InterLibraryLoanStatus cancelState) {
        this.cancelState = cancelState;
    }
}
