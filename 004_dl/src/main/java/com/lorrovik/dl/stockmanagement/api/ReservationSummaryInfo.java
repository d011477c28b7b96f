/*
 * Immutable holder of a reservation id, its record id and three periodical fields, all set once by
 * the constructor and read through getters.
 */
package com.lorrovik.dl.stockmanagement.api;

/**
 * Summary information about a reservation and its periodical details.
 */
public class ReservationSummaryInfo {

    private final Long reservationId;
    private final Long recordId;
    /**
     * Periodical number, year and volume are kept as Strings, so no numeric parsing or range check
     * happens here.
     */
    private final String periodicalNumber;
    private final String periodicalYear;
    private final String periodicalVolume;

    public ReservationSummaryInfo(Long reservationId, Long recordId, String periodicalNumber,
                                  String periodicalYear, String periodicalVolume) {
        // No argument is checked, so any field may be null.
        this.reservationId = reservationId;
        this.recordId = recordId;
        this.periodicalNumber = periodicalNumber;
        this.periodicalYear = periodicalYear;
        this.periodicalVolume = periodicalVolume;
    }

    public Long getReservationId() {
        return reservationId;
    }

    public Long getRecordId() {
        return recordId;
    }

    public String getPeriodicalNumber() {
        return periodicalNumber;
    }

    public String getPeriodicalYear() {
        return periodicalYear;
    }

    public String getPeriodicalVolume() {
        return periodicalVolume;
    }
}
