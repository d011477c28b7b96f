/*
 * Declares per-agency synchronization operations. It fetches ids, runs a sync, reports progress
 * and start time, and clears the in-progress flag. Clearing comes in a plain variant and a variant
 * named for a new transaction.
 */
package com.lorrovik.dl.materiallogistics.api.internal;

import com.lorrovik.dl.api.identifiers.AgencyId;

import java.time.LocalDateTime;
import java.util.List;

public interface MaterialLogisticsSynchronizationService {
    List<Long> fetchMaterialLogisticsSyncronizationIdsForAgency(AgencyId agencyId);

    void synchronize(AgencyId agencyId);

    boolean isSynchronizationInProgress(AgencyId agencyId);

    LocalDateTime getSynchronizationStartTime(AgencyId agencyId);

    void markSynchronizationNotInProgressInNewTransaction(AgencyId agencyId);

    void markSynchronizationNotInProgress(AgencyId agencyId);
}
