/*
 * Declares the reservation operations shared by service implementations: creating reservations for
 * an agency from one request, updating a list of reservation entities, and evaluating existing
 * entities for an agency. Create and evaluate both return their results as a list of create
 * responses.
 */
package com.lorrovik.dl.reservation.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.reservation.domain.ReservationCreateRequest;
import com.lorrovik.dl.reservation.domain.ReservationCreateResponse;
import com.lorrovik.dl.reservation.domain.ReservationsUpdateResult;
import com.lorrovik.dl.reservationregistry.domain.ReservationEntity;

import java.util.List;

public interface ReservationServiceCommon {

    List<ReservationCreateResponse> createReservations(AgencyId agencyId, ReservationCreateRequest reservationCreateRequest);

    ReservationsUpdateResult updateReservations(List<ReservationEntity> reservations, boolean updateFromCiceroEvent);

    /**
     * Overload of the update above that also takes a string reason for ignored updates.
     */
    ReservationsUpdateResult updateReservations(List<ReservationEntity> reservations, String ignoreUpdateReason, boolean updateFromCiceroEvent);

    List<ReservationCreateResponse> evaluateReservations(AgencyId agencyId, List<ReservationEntity> reservationEntities);

}
