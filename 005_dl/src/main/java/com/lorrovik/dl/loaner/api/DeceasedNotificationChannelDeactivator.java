package com.lorrovik.dl.loaner.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;

/**
 * Deactivates message channels containing an address in case the loaner has transitioned to deceased state.
 */
public interface DeceasedNotificationChannelDeactivator {

    /**
     * Deactivates all message channels containing an address if and only if the loaner state has just transitioned from
     * REGISTERED to DECEASED. The deactivated channels will have a cause pointing to deceased state:
     * <p>
     * <code>DECEASED</code>
     *
     * @param agencyId  the agency to which the loaner belongs.
     * @param newLoaner the loaner object with its new state. Any messagechannels attached to this will be affected.
     *                  Keycloak events from this will also be removed from all users when user channels are deactivated.
     * @param cause     the cause for why messagechannels are being deactivated.
     */
    void deactivateOnDeceasedTransition(AgencyId agencyId, LoanerEntity newLoaner, String cause);
}
