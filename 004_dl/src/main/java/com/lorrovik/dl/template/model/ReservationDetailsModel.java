/*
 * Exposes one reservation and its pickup branch to document templates. Each getter reads the
 * wrapped ReservationEntity when one is present. Absent values come back as false, an empty string
 * or null, so a template never has to guard against a missing reservation. The periodical name and
 * pickup branch are passed in separately and returned exactly as given.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.reservationregistry.domain.ReservationEntity;

import java.time.ZoneId;
import java.util.Date;

public class ReservationDetailsModel implements TemplateDataModel {
    private String periodicalName;

    /**
     * May be null; every getter that reads it checks for null first and falls back to false, an
     * empty string or null instead of throwing.
     */
    private ReservationEntity reservation;
    private BranchModel pickupBranch;

    public ReservationDetailsModel(ReservationEntity reservation, BranchModel pickupBranch, String periodicalName) {
        this.reservation = reservation;
        this.pickupBranch = pickupBranch;
        this.periodicalName = periodicalName;
    }

    @DocTemplateDataModel(description = "Udgave af periodika, hvis reservationen er af et periodikum", example = "Vol. 1, nr. 6, år 2015")
    public String getPeriodicalName() {
        return periodicalName;
    }

    @DocTemplateDataModel(description = "Sand hvis reservationen er af et periodikum, ellers falsk", example = "true")
    public boolean isPeriodical() {
        // A missing reservation counts as not a periodical, so templates can test this flag
        // without a separate null check.
        return (reservation != null) ? reservation.isPeriodical() : false;
    }

    @DocTemplateDataModel(description = "Afhentningsnummer for reservationen", example = "3")
    public String getReservationPickupInformation() {
        // Returns an empty string rather than null when the reservation or its pickup information
        // is missing, so templates always receive text.
        if (reservation != null && reservation.getReservationPickupInformation() != null) {
            return reservation.getReservationPickupInformation();
        }
        return "";
    }

    @DocTemplateDataModel(description = "Seneste afhentningsdato for reservationen", example = "04. juli 2015")
    public Date getLatestPickupDate() {
        // Converts the LocalDate to a Date at midnight in the JVM default zone; for example
        // 2015-07-04 becomes 4 July 2015 00:00 local time, and a missing reservation or date gives
        // null.
        return ((null != reservation) && (null != reservation.getLatestPickupDate())) ?
                Date.from(reservation.getLatestPickupDate().atStartOfDay(ZoneId.systemDefault()).toInstant()) : null;
    }

    @DocTemplateDataModel(description = "Interessedato for reservationen", example = "17. april 2015")
    public Date getDateOfInterest() {
        if (reservation == null || reservation.getDateOfInterest() == null) {
            return null;
        }
        // Both the reservation and its interest date are null-checked, so a missing date
        // yields null.
        return Date.from(reservation.getDateOfInterest().atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    @DocTemplateDataModel(description = "Afhentningsfilial", example = "Horsens Bibliotek")
    public BranchModel getPickupBranch() {
        return pickupBranch;
    }

    @DocTemplateDataModel(description = "Note til reservation", example = "Til læsekreds", translation = "templateModel.example.reservationNotes")
    public String getNotes() {
        // Unlike the pickup information, notes and the queue number below pass null through rather
        // than substituting an empty value.
        if (reservation == null) {
            return null;
        }
        return reservation.getNotes();
    }

    @DocTemplateDataModel(description = "Reservationens kø-nummer", example = "2")
    public Integer getQueueNumber() {
        if (reservation == null) {
            return null;
        }
        return reservation.getQueueNumber();
    }
}
