/*
 * Declares reservation deletion for external callers, on top of the shared
 * ReservationServiceCommon contract: one reservation, a list of reservation ids on a material, or
 * an ILL reservation found by its illNumber from a cancel request.
 */
package com.lorrovik.dl.reservation.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.reservationregistry.domain.ReservationEntity;

import java.util.List;

public interface ExternalReservationService extends ReservationServiceCommon {

    /**
     * Result of deleteReservationExternal, which separates success from a reservation that is
     * being processed.
     */
    enum DeleteResult {
        SUCCESS,
        RESERVATION_IS_BEEING_PROCESSED
    }

    DeleteResult deleteReservationExternal(ReservationEntity reservation);

    void deleteReservationsExternal(AgencyId agencyId, long materialId, List<Long> reservationsIds);

    boolean deleteILLReservationFromCancelRequest(AgencyId agencyId, String illNumber);
}
