package com.lorrovik.dl.loaner.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.loanerregistry.domain.NationalRegistrySynchronizationSuccessType;
import com.lorrovik.dl.loanerregistry.domain.NationalRegistryThrottlerData;

import java.util.List;

/**
 * Coordinates synchronization with the National Registry in both directions for one agency at a
 * time.
 */
public interface NationalRegistrySynchronizationBLLService {
    /**
     * Synchronizes patrons from Cicero to the National Registry
     */
    void synchronizeCiceroToNationalRegistry(AgencyId agencyId);

    /**
     * Processes pending synchronization entries
     */
    void handleSyncEntries(AgencyId agencyId, NationalRegistryThrottlerData nationalRegistryThrottlerData);

    /**
     * Synchronizes patrons from the National Registry to Cicero
     */
    void synchronizeNationalRegistryToCicero(AgencyId agencyId);

    /**
     * Handles a change of the patron's synchronization consent
     */
    void handleNationalRegistrySynchronization(AgencyId agencyId, LoanerEntity loaner, SyncConsentState syncAction);

    /**
     * Handles a change of the patron's synchronization consent, using the given password
     */
    void handleNationalRegistrySynchronizationWithPassword(AgencyId agencyId, LoanerEntity loaner, SyncConsentState syncAction,
                                                           String password);

    /**
     * Queues sync actions for the given patrons.
     */
    void addSyncActionForPatronsWithConsent(AgencyId agencyId, List<Long> patronIds);

    /**
     * Prepares synchronization entries for patrons whose association to the agency is being removed
     */
    void prepareRemovePatronAssociationSyncEntries(AgencyId agencyId, List<Long> patronIds);

    /**
     * Reports whether the agency's configuration passes this service's own check.
     */
    boolean isConfigurationValid(AgencyId agencyId);

    /**
     * Checks whether a user has been synchronized to the National Registry
     */
    NationalRegistrySynchronizationSuccessType getNationalRegistrySynchronizationSuccessType(AgencyId agencyId,
                                                                                              Long patronId);
}
