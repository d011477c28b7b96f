/*
 * Carries one reservation's id, record id, queue number and periodical year, volume and number.
 * The fields are final, set once in the constructor and read through getters. No argument is
 * checked, so any field may be null. Equality and hashing use all six fields, so two entries for
 * the same reservation with different queue numbers count as distinct, for example in a set.
 */
package com.lorrovik.dl.reservationregistry.api;

import java.util.Objects;
import java.util.StringJoiner;

/**
 * DTO for recalculation of reservation branch queue number on existing record
 */
public class QueueNumberRecalculationInfo {

    private final Long reservationId;
    private final Long recordId;
    /**
     * This is a boxed Integer, so a missing queue number is null rather than zero.
     */
    private final Integer queueNumber;
    private final String periodicalYear;
    private final String periodicalVolume;
    private final String periodicalNumber;

    public QueueNumberRecalculationInfo(Long reservationId, Long recordId, Integer queueNumber, String periodicalYear, String periodicalVolume, String periodicalNumber) {
        this.reservationId = reservationId;
        this.recordId = recordId;
        this.queueNumber = queueNumber;
        this.periodicalYear = periodicalYear;
        this.periodicalVolume = periodicalVolume;
        this.periodicalNumber = periodicalNumber;
    }

    public Long getReservationId() {
        return reservationId;
    }

    public Long getRecordId() {
        return recordId;
    }

    public Integer getQueueNumber() {
        return queueNumber;
    }

    public String getPeriodicalYear() {
        return periodicalYear;
    }

    public String getPeriodicalVolume() {
        return periodicalVolume;
    }

    public String getPeriodicalNumber() {
        return periodicalNumber;
    }

    /**
     * Uses an exact class check, then null-tolerant Objects.equals on every field. Two instances
     * whose fields are all null are therefore equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        QueueNumberRecalculationInfo that = (QueueNumberRecalculationInfo) o;
        return Objects.equals(reservationId, that.reservationId) &&
                Objects.equals(recordId, that.recordId) &&
                Objects.equals(queueNumber, that.queueNumber) &&
                Objects.equals(periodicalYear, that.periodicalYear) &&
                Objects.equals(periodicalVolume, that.periodicalVolume) &&
                Objects.equals(periodicalNumber, that.periodicalNumber);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, which keeps equal objects' hash codes
        // equal.
        return Objects.hash(reservationId, recordId, queueNumber, periodicalYear, periodicalVolume, periodicalNumber);
    }

    @Override
    public String toString() {
        // Produces, for example, QueueNumberRecalculationInfo[reservationId=5, recordId=7,
        // queueNumber=2, periodicalYear='2020', periodicalVolume='null', periodicalNumber='3'].
        // String fields are quoted, so a null string appears as 'null'.
        return new StringJoiner(", ", QueueNumberRecalculationInfo.class.getSimpleName() + "[", "]")
                .add("reservationId=" + reservationId)
                .add("recordId=" + recordId)
                .add("queueNumber=" + queueNumber)
                .add("periodicalYear='" + periodicalYear + "'")
                .add("periodicalVolume='" + periodicalVolume + "'")
                .add("periodicalNumber='" + periodicalNumber + "'")
                .toString();
    }
}
