package com.lorrovik.dl.materialloan.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.materialloan.domain.BokbasenLoanReportLogEntity;

import java.time.LocalDateTime;
import java.util.Optional;

/**
 * Records each Bokbasen loan report run per agency, with its delta interval and outcome status.
 */
public interface BokbasenLoanReportLogService {
  /**
   * Creates a new log entry with status IN_PROGRESS.
   */
  BokbasenLoanReportLogEntity createInProgress(AgencyId agencyId, LocalDateTime deltaIntervalStart, LocalDateTime deltaIntervalEnd);

  /**
   * Sets the status to SUCCESSFUL.
   */
  BokbasenLoanReportLogEntity updateSuccess(BokbasenLoanReportLogEntity logEntry, String s3ObjectId, int numberOfMaterialLoans);

  /**
   * Marks the entry as failed and stores the given error code and message on it.
   */
  BokbasenLoanReportLogEntity updateFailed(BokbasenLoanReportLogEntity logEntry, String errorCode, String errorMessage);

  /**
   * Marks an entry that was left in progress as stuck.
   */
  BokbasenLoanReportLogEntity updateStuck(BokbasenLoanReportLogEntity logEntry);

  /**
   * End of the last successful interval; empty when the agency has never had a successful run.
   */
  Optional<LocalDateTime> fetchLastSuccessfulDeltaIntervalEnd(AgencyId agencyId);

  /**
   * Empty when no run for the agency is currently in progress.
   */
  Optional<BokbasenLoanReportLogEntity> fetchInProgressEntry(AgencyId agencyId);

  /**
   * Marks the entry as skipped instead of successful or failed.
   */
  BokbasenLoanReportLogEntity updateSkipped(BokbasenLoanReportLogEntity logEntry);


  /**
   * Returns the timestamp of the most recent execution for the given agency, regardless of status.
   */
  Optional<LocalDateTime> fetchLastEntryTime(AgencyId agencyId);

  /**
   * Start of the earliest failed interval; empty when the agency has no failed run.
   */
  Optional<LocalDateTime> fetchFirstFailedDeltaIntervalStart(AgencyId id);

  /**
   * End of the latest failed interval; empty when the agency has no failed run.
   */
  Optional<LocalDateTime> fetchLastFailedDeltaIntervalEnd(AgencyId id);
}
