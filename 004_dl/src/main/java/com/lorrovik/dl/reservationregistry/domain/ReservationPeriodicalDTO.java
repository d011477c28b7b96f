/*
 * Holds one periodical issue of a bibliographic record, as a record id plus year, volume and
 * number strings, and exposes them through the shared periodical-attributes interface. Equality
 * and hashing cover all four fields together, so two instances naming the same issue of the same
 * record compare equal.
 */
package com.lorrovik.dl.reservationregistry.domain;

import com.lorrovik.dl.stockmanagement.domain.HasPeriodicalAttributesAndRecordId;

import java.util.Objects;

public class ReservationPeriodicalDTO implements HasPeriodicalAttributesAndRecordId {

    private Long recordId;
    private String periodicalYear;
    private String periodicalVolume;
    private String periodicalNumber;

    public ReservationPeriodicalDTO(Long recordId, String periodicalYear, String periodicalVolume, String periodicalNumber) {
        this.recordId = recordId;
        this.periodicalYear = periodicalYear;
        this.periodicalVolume = periodicalVolume;
        this.periodicalNumber = periodicalNumber;
    }

    public Long getRecordId() {
        return recordId;
    }

    public void setRecordId(final Long recordId) {
        this.recordId = recordId;
    }

    public String getPeriodicalYear() {
        return periodicalYear;
    }

    public void setPeriodicalYear(final String periodicalYear) {
        this.periodicalYear = periodicalYear;
    }

    public String getPeriodicalVolume() {
        return periodicalVolume;
    }

    public void setPeriodicalVolume(final String periodicalVolume) {
        this.periodicalVolume = periodicalVolume;
    }

    public String getPeriodicalNumber() {
        return periodicalNumber;
    }

    public void setPeriodicalNumber(final String periodicalNumber) {
        this.periodicalNumber = periodicalNumber;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final ReservationPeriodicalDTO that = (ReservationPeriodicalDTO) o;
        return Objects.equals(recordId, that.recordId) &&
            Objects.equals(periodicalYear, that.periodicalYear) &&
            Objects.equals(periodicalVolume, that.periodicalVolume) &&
            Objects.equals(periodicalNumber, that.periodicalNumber);
    }

    @Override
    public int hashCode() {
        return Objects.hash(recordId, periodicalYear, periodicalVolume, periodicalNumber);
    }
}
