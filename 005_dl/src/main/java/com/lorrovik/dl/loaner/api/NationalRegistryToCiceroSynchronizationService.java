package com.lorrovik.dl.loaner.api;

import com.lorrovik.dl.api.identifiers.AgencyId;

/**
 * Synchronizes patrons from the National Registry into Cicero.
 */
public interface NationalRegistryToCiceroSynchronizationService {

    /**
     * Launches a synchronization of updated and deleted patrons from the National Registry.
     */
    void synchronizeNationalRegistryToCicero(AgencyId agencyId);

    /**
     * Synchronize a single user which got updated in NR without it having to go through the full loop
     */
    void synchronizeUserUpdatedToCicero(AgencyId agencyId, String nationalIdentificationNumber);
}
