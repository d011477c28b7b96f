/*
 * Holds, for one request, the status a renew transition targets; it defaults to
 * STATUS_4_3_RENEW_REQUESTED, and the setter may change it for that request.
 */
package com.lorrovik.dl.ill.api;

import com.lorrovik.dl.ill.states.InterLibraryLoanStatus;

import javax.enterprise.context.RequestScoped;

@RequestScoped
public class RenewStateTransitionContext {
    InterLibraryLoanStatus renewState = InterLibraryLoanStatus.STATUS_4_3_RENEW_REQUESTED;

    public InterLibraryLoanStatus getRenewState() {
        return renewState;
    }

    public void setRenewState(final InterLibraryLoanStatus renewState) {
        this.renewState = renewState;
    }
}
