/*
 * Declares the lifecycle of MaterialAutoPlacementJobStatusEntity per agency: create, then update,
 * fetching the in-progress status, reading the end of the last successful delta interval, pruning
 * old jobs, and listing job ids.
 */
package com.lorrovik.dl.stockmanagement.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.stockmanagement.domain.MaterialAutoPlacementJobStatusEntity;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Optional;

public interface MaterialAutoPlacementJobStatusService {

    /**
     * Returns a bare entity, while getLastSuccessfulDeltaIntervalEnd below returns an Optional.
     */
    MaterialAutoPlacementJobStatusEntity fetchInProgressJobStatusByAgency(AgencyId agencyId);

    /**
     * Returns an Optional, so a caller must handle the empty case before using the LocalDateTime.
     */
    Optional<LocalDateTime> getLastSuccessfulDeltaIntervalEnd(AgencyId agencyId);

    void deleteJobsOlderThanAMonth(AgencyId agencyId);

    MaterialAutoPlacementJobStatusEntity create(MaterialAutoPlacementJobStatusEntity domain);

    MaterialAutoPlacementJobStatusEntity update(MaterialAutoPlacementJobStatusEntity domain);

    List<Long> fetchJobStatusIdsForAgency(AgencyId agencyId);
}
