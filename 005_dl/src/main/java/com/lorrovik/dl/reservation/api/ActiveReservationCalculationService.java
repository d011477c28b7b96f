/*
 * Declares how to work out, per reservation, whether it is active and which item numbers belong to
 * it, for a record or for a periodical issue given by year, volume and number. Results come back
 * as ReservationInformation values, and a separate prefetch method takes a list of records with
 * periodical attributes for an agency.
 */
package com.lorrovik.dl.reservation.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.reservationregistry.domain.ReservationEntity;
import com.lorrovik.dl.stockmanagement.domain.HasPeriodicalAttributesAndRecordId;

import java.util.Collections;
import java.util.List;

public interface ActiveReservationCalculationService {

    /**
     * Holds one calculation result: the reservation, its item numbers and whether it counts as
     * active.
     */
    class ReservationInformation {
        private final ReservationEntity reservation;
        private final List<String> itemNumbers;
        private final boolean active;

        /**
         * Shortcut for a reservation with no item numbers and active set to false; the list is the
         * immutable Collections.emptyList, so callers must not add to it.
         */
        public ReservationInformation(ReservationEntity reservation) {
            this(reservation, Collections.emptyList(), false);
        }

        public ReservationInformation(ReservationEntity reservation, List<String> itemNumbers, boolean active) {
            this.reservation = reservation;
            // The list is kept by reference, not copied, so later changes to the caller's list
            // show through getItemNumbers.
            this.itemNumbers = itemNumbers;
            this.active = active;
        }

        public ReservationEntity getReservation() {
            return reservation;
        }

        public List<String> getItemNumbers() {
            return itemNumbers;
        }

        public boolean isActive() {
            return active;
        }

    }

    <T extends HasPeriodicalAttributesAndRecordId> void prefetchDataFor(AgencyId agencyId, List<T> activeReservations);

    List<ReservationInformation> calculateReservationInformation(
        AgencyId agencyId,
        Long recordId,
        String periodicalYear,
        String periodicalVolume,
        String periodicalNumber
    );

    /**
     * Overload that takes the record id and the periodical year, volume and number bundled in one
     * object instead of as separate arguments.
     */
    List<ReservationInformation> calculateReservationInformation(
        final AgencyId agencyId,
        final HasPeriodicalAttributesAndRecordId periodicalAttributes);
}
