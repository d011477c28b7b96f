/*
 * Value object holding a record id plus periodical year, volume and number, exposed through
 * HasPeriodicalAttributesAndRecordId. Both constructors end in the one that rejects a null
 * attribute holder or a null record id; this class does not check the periodical fields. The
 * getters, equals, hashCode and toString all delegate to the wrapped
 * PeriodicalAttributesAndRecordId.
 */
package com.lorrovik.dl.reservationregistry.api;

import com.lorrovik.dl.stockmanagement.domain.HasPeriodicalAttributesAndRecordId;
import com.lorrovik.dl.stockmanagement.domain.PeriodicalAttributesAndRecordId;

import java.util.Objects;

/**
 * Value class containing un-fulfilled active supplying agency reservation with requested forward ILL, including time period
 * (recordId, periodicalYear, periodicalVolume and periodicalNumber)
 */
public class IllForwardRecalculationRecord implements HasPeriodicalAttributesAndRecordId {

    /**
     * The single backing value for every getter, equals and hashCode. The constructor guarantees
     * it is non-null.
     */
    private final PeriodicalAttributesAndRecordId attributes;


    /**
     * Builds the holder with PeriodicalAttributesAndRecordId.of and then goes through the null
     * checks of the other constructor.
     */
    public IllForwardRecalculationRecord(Long recordId, String periodicalYear, String periodicalVolume, String periodicalNumber) {
        this(PeriodicalAttributesAndRecordId.of(recordId, periodicalYear, periodicalVolume, periodicalNumber));
    }

    public IllForwardRecalculationRecord(PeriodicalAttributesAndRecordId attributes) {
        Objects.requireNonNull(attributes, "attributes must not be null");
        Objects.requireNonNull(attributes.getRecordId(), "recordId must not be null");
        this.attributes = attributes;
    }

    @Override
    public Long getRecordId() {
        return attributes.getRecordId();
    }

    @Override
    public String getPeriodicalYear() {
        return attributes.getPeriodicalYear();
    }

    @Override
    public String getPeriodicalVolume() {
        return attributes.getPeriodicalVolume();
    }

    @Override
    public String getPeriodicalNumber() {
        return attributes.getPeriodicalNumber();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class comparison means a subclass instance never equals this one, even when
        // the attributes match.
        if (o == null || getClass() != o.getClass()) return false;
        IllForwardRecalculationRecord that = (IllForwardRecalculationRecord) o;
        return attributes.equals(that.attributes);
    }

    @Override
    public int hashCode() {
        return attributes.hashCode();
    }

    @Override
    public String toString() {
        return IllForwardRecalculationRecord.class.getSimpleName() + "[" + attributes + "]";
    }
}
