/*
 * Mutable payload for one national registry sync request: the action, the agency, and either the
 * loaner entity or, for a deleted patron, the card number and loaner id. Fields are
 * package-private and filled through setters. The getters implement
 * NationalRegistrySynchronizationPayload, so consumers read the payload through that interface.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;

public class NationalRegistryImmediateSynchronization implements NationalRegistrySynchronizationPayload {

    LoanerEntity loaner;

    String libraryCardNumberForDeletedPatron;

    AgencyId agencyId;

    NationalRegistrySynchronizationActionType action;

    /**
     * Boxed Long, so it stays null until a deleted patron's id is set.
     */
    Long loanerIdForDeletedPatron;

    @Override
    public LoanerEntity getLoaner() {
        return loaner;
    }

    @Override
    public String getLibraryCardNumberForDeletedPatron() {
        return libraryCardNumberForDeletedPatron;
    }

    @Override
    public AgencyId getAgencyId() {
        return agencyId;
    }

    @Override
    public NationalRegistrySynchronizationActionType getAction() {
        return action;
    }

    public void setLoaner(LoanerEntity loaner) {
        this.loaner = loaner;
    }

    public void setLibraryCardNumberForDeletedPatron(String libraryCardNumberForDeletedPatron) {
        this.libraryCardNumberForDeletedPatron = libraryCardNumberForDeletedPatron;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public void setAction(NationalRegistrySynchronizationActionType action) {
        this.action = action;
    }

    @Override
    public Long getLoanerIdForDeletedPatron() {
        return loanerIdForDeletedPatron;
    }

    public void setLoanerIdForDeletedPatron(Long loanerIdForDeletedPatron) {
        this.loanerIdForDeletedPatron = loanerIdForDeletedPatron;
    }

}
