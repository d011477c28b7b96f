package com.lorrovik.dl.loanerregistry.api;

import com.lorrovik.dl.api.identifiers.AgencyId;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Per agency, holds one synchronization timestamp for each institution, keyed by the institution's
 * external identifier. Timestamps are written individually and read in bulk as a map for a set of
 * institutions.
 */
public interface OrganisationRegistryImportSynchronizationService {

    /**
     * Creates a new import synchronization entity or updates an existing entity with the given timestamp.
     * @param agencyId agencyId
     * @param institutionId external identifier of the institution
     * @param timestamp timestamp of the synchronization
     */
    void createOrUpdateImportSynchronization(AgencyId agencyId, String institutionId, LocalDateTime timestamp);


    /**
     * Returns the ids of the organisation registry import synchronizations at given agency.
     * @param agencyId agencyId
     * @return ids of the import synchronizations
     */
    List<Long> fetchOrganisationRegistryImportSynchronizationIdsForAgency(AgencyId agencyId);

    /**
     * Returns organisation registry import synchronizations as map for given institutions at given agency.
     * @param agencyId agencyId
     * @param institutionIds the external identifiers of the institutions for which we want the synchronization timestamp
     * @return map of synchronization timestamps by institution
     */
    Map<String, LocalDateTime> getImportSynchronizationForInstitutions(AgencyId agencyId, Set<String> institutionIds);

}
