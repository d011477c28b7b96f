/*
 * Immutable carrier pairing an agency with the guardian entity from before the change. Both values
 * are set once in the constructor and are only read afterwards.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;

// Describes a change of a loaner's guardian, holding the previous guardian.
public class GuardianChangedEvent {

    /**
     * Stored exactly as passed in; the constructor does not check it for null.
     */
    private final AgencyId agencyId;

    private final LoanerGuardianEntity oldLoanerGuardian;

    public GuardianChangedEvent(AgencyId agencyId, LoanerGuardianEntity oldLoanerGuardian) {
        this.agencyId = agencyId;
        this.oldLoanerGuardian = oldLoanerGuardian;
    }

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public LoanerGuardianEntity getOldLoanerGuardian() {
        return oldLoanerGuardian;
    }
}
