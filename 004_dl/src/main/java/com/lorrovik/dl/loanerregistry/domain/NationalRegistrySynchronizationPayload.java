/*
 * Read-only view of one synchronization request; the sync status entity implements it, and the
 * deleted-patron values identify the target when no loaner is set.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;

public interface NationalRegistrySynchronizationPayload {

    LoanerEntity getLoaner();

    String getLibraryCardNumberForDeletedPatron();

    Long getLoanerIdForDeletedPatron();

    AgencyId getAgencyId();

    NationalRegistrySynchronizationActionType getAction();
}
