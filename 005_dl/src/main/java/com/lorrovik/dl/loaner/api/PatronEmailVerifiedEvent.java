/*
 * Immutable value pairing an agency with a loaner ID; both fields are final, set once in the
 * constructor, and not checked for null.
 */
package com.lorrovik.dl.loaner.api;

import com.lorrovik.dl.api.identifiers.AgencyId;

public class PatronEmailVerifiedEvent {
    final private AgencyId agencyId;
    final private Long loanerId;

    public PatronEmailVerifiedEvent(AgencyId agencyId, Long loanerId) {
        this.agencyId = agencyId;
        this.loanerId = loanerId;
    }

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public Long getLoanerId() {
        return loanerId;
    }
}
