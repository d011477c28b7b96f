package com.lorrovik.dl.reservationregistry.api;

import com.lorrovik.dl.api.identifiers.AgencyId;

import java.util.List;

/**
 * Selects reservations whose queue position lies between the given minimum and maximum for queue
 * status notices.
 */
public interface ReservationQueueStatusRegistryService {

  /**
   * Fetch reservations for queue status notification
   *
   * @param agencyId         (BAN)
   * @param queuePositionMin minimum queue position
   * @param queuePositionMax maximum queue position
   * @return reservations for queue status notification
   */
  List<ReservationIdPOJO> fetchReservationsForQueueStatusNotification(AgencyId agencyId, Integer queuePositionMin, Integer queuePositionMax);
}
