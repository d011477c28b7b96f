/*
 * Declares the store behind national registry synchronization. Most operations are scoped by an
 * AgencyId, and many are also scoped by a loaner id. Sync status rows are added per loaner as
 * consent-adding or general-update actions, or from a deleted-patron payload. They are selected
 * per loaner or as throttler data, given an outcome, and pruned by state or id. Separate
 * operations keep per-agency last-update times and per-loaner sync errors.
 */
package com.lorrovik.dl.loanerregistry.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.loanerregistry.domain.NationalRegistryFailedLoanerSyncEntity;
import com.lorrovik.dl.loanerregistry.domain.NationalRegistrySyncStatusEntity;
import com.lorrovik.dl.loanerregistry.domain.NationalRegistrySynchronizationPayload;
import com.lorrovik.dl.loanerregistry.domain.NationalRegistrySynchronizationSuccessType;
import com.lorrovik.dl.loanerregistry.domain.NationalRegistryThrottlerData;

import java.time.LocalDateTime;
import java.util.List;

public interface NationalRegistrySynchronizationService {

    List<Long> fetchIdsByAgencyId(AgencyId agencyId);

    List<NationalRegistrySyncStatusEntity> fetchEntriesByIds(List<Long> ids);

    void insertAddingConsentAction(AgencyId agencyId, LoanerEntity affectedLoaner);

    void insertGeneralUpdateAction(AgencyId agencyId, LoanerEntity affectedLoaner);

    void removePreviousUnprocessedEntries(AgencyId agencyId, List<Long> loanerIds);

    void removePreviousUnsuccessfulOrUnprocessedEntriesForLoaner(AgencyId agencyId, Long loanerId);

    void removePreviousSucceededGeneralUpdatesForLoaner(AgencyId agencyId, Long loanerId);

    void createDeletedPatronSyncRow(NationalRegistrySynchronizationPayload deletedLoaner);

    NationalRegistryThrottlerData findSyncStatusIdsToProcessForThrottler(AgencyId agencyId);

    Long countSyncStatusEntriesToProcessForLoaner(AgencyId agencyId, Long loanerId);

    List<NationalRegistrySyncStatusEntity> findSyncStatusEntriesToProcessForLoaner(AgencyId agencyId, Long loanerId);

    NationalRegistrySyncStatusEntity findLatestSyncStatusForLoaner(AgencyId agencyId, Long loanerId);

    /**
     * The row is addressed by syncStatusId. The loanerId, transactionId and agencyId are passed
     * alongside the success type and error message.
     */
    void updateProcessedEntry(NationalRegistrySynchronizationSuccessType success, String errorMessage, Long syncStatusId, Long loanerId, String transactionId, AgencyId agencyId);

    LocalDateTime fetchLatestUpdate(AgencyId agencyId);

    /**
     * Takes a nullable Long limit next to the timestamp, while fetchFailedLoanerSynchronizations
     * takes a primitive int limit.
     */
    void registerLastUpdate(AgencyId agencyId, Long limit, LocalDateTime lastupdate);

    /**
     * loanerId is a primitive long here, unlike the Long used elsewhere, so callers cannot pass
     * null.
     */
    void registerSyncError(AgencyId agencyId, long loanerId, String errorId);

    List<NationalRegistryFailedLoanerSyncEntity> fetchFailedLoanerSynchronizations(AgencyId agencyId, int limit);

    void deleteSyncErrorOnLoaner(AgencyId agencyId, Long loanerId);

    List<Long> fetchFailedLoanerSyncsByAgency(AgencyId agencyId);

    List<Long> fetchLastUpdatesByAgency(AgencyId agencyId);

    void deleteLastUpdateOnLoaner(AgencyId agencyId, Long loanerId);

    NationalRegistrySyncStatusEntity findSyncStatus(Long syncStatusId);

    void deleteSyncStatus(Long syncStatusId);
}
