/*
 * Returns reservation search entities for a given list of record ids.
 */
package com.lorrovik.dl.reservationregistry.api;

import com.lorrovik.dl.reservationregistry.domain.ReservationSearchEntity;

import java.util.List;

public interface ReservationSearchService {

    List<ReservationSearchEntity> fetchSearchReservations(List<Long> recordIds);

}
