/*
 * Declares the ways of estimating the date a material becomes available: for one reservation, for
 * a collection of reservations, for a non-periodical record or for a periodical issue. Lower-level
 * methods take the materials, the count of earlier reservations and the current loans, and compute
 * the extra days for a queue of a given length spread over a given material count.
 */
package com.lorrovik.dl.reservation.api;

import com.lorrovik.dl.materialloan.domain.MaterialLoanEntity;
import com.lorrovik.dl.reservationregistry.domain.ReservationEntity;
import com.lorrovik.dl.stockmanagement.domain.Material;

import java.time.LocalDate;
import java.util.Collection;
import java.util.Map;

public interface AvailableDateService {

    LocalDate getAvailableDateForReservation(ReservationEntity reservation);

    Map<Long, LocalDate> getAvailableDateForReservations(Collection<ReservationEntity> reservations);

    /**
     * The caller supplies the count of earlier reservations, so the queue position must be known
     * before this is called.
     */
    LocalDate getAvailableDate(Collection<Material> materials, int numberOfPreviousReservations, Collection<MaterialLoanEntity> materialLoans);

    LocalDate getAvailableDateForNonPeriodical(Long recordId);

    LocalDate getAvailableDateForPeriodicalIssue(Long recordId, String periodicalYear, String periodicalVolume, String periodicalNumber);

    Integer getDaysToAddBasedOnAmountOfReservations(int numberOfPreviousReservations, int materialCount);

}
