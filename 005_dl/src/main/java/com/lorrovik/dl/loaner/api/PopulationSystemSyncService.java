/*
 * Checks, marks and clears a loaner's synced state; marking takes the entity and a Boolean, while
 * unmarking takes only the identifier string.
 */
package com.lorrovik.dl.loaner.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;

public interface PopulationSystemSyncService {

    public boolean isPatronSynced(AgencyId agencyId, LoanerEntity loaner);

    void markAsSynced(AgencyId agencyId, LoanerEntity loaner, Boolean doSync);

    void unmarkAsSynced(AgencyId agencyId, String loanerIdentifierNumber);
}
