package com.lorrovik.dl.reservationregistry.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.reservationregistry.domain.ReservationFoundOnPickupListEntity;

import java.util.List;

/**
 * Keeps per-agency entries for reservations marked as found while working a pickup list.
 */
public interface ReservationFoundOnPickupListService {

    /**
     * Fetches IDs of reservations found on pickup list for agency.
     * @param agencyId agency id
     * @return List of IDs of reservations that are found on pickup list
     */
    List<Long> fetchFoundReservationIdsForAgency(AgencyId agencyId);

    /**
     * Creates an entry for the reservation under the given agency.
     */
    ReservationFoundOnPickupListEntity createReservationFoundOnPickupList(AgencyId agencyId, Long reservationId);

    /**
     * Removes entries by reservation id only, with no agency restriction.
     */
    void deleteReservationFoundOnPickupList(Long reservationId);

    /**
     * Takes no agency parameter, so it is not limited to one agency.
     */
    void deleteAllReservationFoundOnPickupList();
}
