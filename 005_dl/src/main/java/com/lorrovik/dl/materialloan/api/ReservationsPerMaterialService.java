package com.lorrovik.dl.materialloan.api;

import com.lorrovik.dl.api.identifiers.AgencyId;

/**
 * Checks whether the weekly reservation limit for a single material has been reached.
 */
public interface ReservationsPerMaterialService {

  /**
   * Check if the reservations per week and material limit has been reach for the current week.
   *
   * @param agencyId the lending library to check
   * @param materialId the material to check (the materialId comes from the materialLoanEntity => materialId)
   * @return true if the limit has been reached, otherwise false.
   */
  @SuppressWarnings("unused")
  boolean isThresholdReached(AgencyId agencyId, Long materialId);
}
