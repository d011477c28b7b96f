/*
 * Holds the result of one loaner authentication: its status and, where given, the loaner and the
 * identifier used. The status is fixed at construction. The loaner and identifier stay null unless
 * the chosen constructor supplies them.
 */
package com.lorrovik.dl.loanerregistry.domain;

/**
 * This class Encapsulates relevant values from a loaner authentication attempt
 */
public class LoanerAuthenticationAttempt {

    private LoanerIdentifierEntity loanerIdentifierEntityUsedForAuthentication;
    private LoanerEntity authenticatedLoanerEntity;
    private final LoanerAuthenticateStatus status;

    public LoanerAuthenticationAttempt(LoanerIdentifierEntity loanerIdentifierEntityUsedForAuthentication,
                                 LoanerAuthenticateStatus status) {
        this.loanerIdentifierEntityUsedForAuthentication = loanerIdentifierEntityUsedForAuthentication;
        // The loaner is read from the identifier, so a null identifier leaves both fields null and
        // isAuthenticated false, even for a VALID status.
        this.authenticatedLoanerEntity = loanerIdentifierEntityUsedForAuthentication != null ?
                loanerIdentifierEntityUsedForAuthentication.getLoaner() : null;
        this.status = status;
    }

    public LoanerAuthenticationAttempt(LoanerEntity authenticatedLoanerEntity,
                                 LoanerAuthenticateStatus status) {
        this.authenticatedLoanerEntity = authenticatedLoanerEntity;
        this.status = status;
    }

    /**
     * A status-only attempt carries no loaner, so it never counts as authenticated, whatever the
     * status.
     */
    public LoanerAuthenticationAttempt(LoanerAuthenticateStatus status) {
        this.status = status;
    }

    public boolean isAuthenticated() {
        // Needs both a loaner and an authenticated status. An attempt built with a loaner but
        // status INVALID_MULTIPLE_LOANERS still reports false.
        return authenticatedLoanerEntity != null && status.isAuthenticated();
    }

    public LoanerIdentifierEntity getLoanerIdentifierEntityUsedForAuthentication() {
        return loanerIdentifierEntityUsedForAuthentication;
    }

    public LoanerEntity getLoaner() {
        return authenticatedLoanerEntity;
    }

    public LoanerAuthenticateStatus getStatus() {
        return status;
    }
}
