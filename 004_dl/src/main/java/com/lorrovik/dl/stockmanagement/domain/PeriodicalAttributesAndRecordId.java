/*
 * Holds a bibliographic record id together with the year, volume and number that identify one
 * issue of a periodical, as a value object that only the static factories create. An instance can
 * come from another HasPeriodicalAttributesAndRecordId, from a record id plus a
 * HasPeriodicalAttributes, from JSON through Jackson, or with no issue data for a non-periodical
 * record. There are no setters, and toUpperCase returns a new instance instead of changing this
 * one. Equality combines the record id with isSameIssue from the implemented interface, while
 * hashCode hashes all four fields.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

import javax.annotation.concurrent.Immutable;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;

@Immutable
public class PeriodicalAttributesAndRecordId implements HasPeriodicalAttributesAndRecordId {

    /**
     * the bibrecord this Object is bound to.
     */
    private Long recordId;
    /**
     * Issue attributes are kept as strings, and ofNonPeriodical leaves all three null.
     */
    private String periodicalYear;
    private String periodicalVolume;
    private String periodicalNumber;

    /**
     * Private so that every instance is made by one of the factories below.
     */
    private PeriodicalAttributesAndRecordId(Long recordId,
                                            String periodicalYear,
                                            String periodicalVolume,
                                            String periodicalNumber) {
        this.recordId = recordId;
        this.periodicalYear = periodicalYear;
        this.periodicalVolume = periodicalVolume;
        this.periodicalNumber = periodicalNumber;
    }

    public static PeriodicalAttributesAndRecordId of(HasPeriodicalAttributesAndRecordId objectWithPeriodicalAttributesAndRecordId) {
        // A null source fails here with a NullPointerException carrying this message, before any
        // getter is called on it.
        Objects.requireNonNull(objectWithPeriodicalAttributesAndRecordId, "cannot copy from a null value");
        return new PeriodicalAttributesAndRecordId(objectWithPeriodicalAttributesAndRecordId.getRecordId(),
                objectWithPeriodicalAttributesAndRecordId.getPeriodicalYear(),
                objectWithPeriodicalAttributesAndRecordId.getPeriodicalVolume(),
                objectWithPeriodicalAttributesAndRecordId.getPeriodicalNumber());
    }

    /**
     * Jackson calls this factory when reading JSON; each property maps to the parameter of the
     * same name, and a property missing from the JSON arrives as null.
     */
    @JsonCreator
    public static PeriodicalAttributesAndRecordId of(@JsonProperty("recordId") Long recordId,
                                                     @JsonProperty("periodicalYear") String periodicalYear,
                                                     @JsonProperty("periodicalVolume") String periodicalVolume,
                                                     @JsonProperty("periodicalNumber") String periodicalNumber) {
        return new PeriodicalAttributesAndRecordId(recordId, periodicalYear, periodicalVolume, periodicalNumber);
    }

    /**
     * The record id comes from the first argument and the year, volume and number from the second;
     * a null second argument throws NullPointerException at its first getter call.
     */
    public static PeriodicalAttributesAndRecordId of(Long recordId,
                                                     HasPeriodicalAttributes objectWithPeriodicalAttributes) {

        return new PeriodicalAttributesAndRecordId(recordId,
                objectWithPeriodicalAttributes.getPeriodicalYear(),
                objectWithPeriodicalAttributes.getPeriodicalVolume(),
                objectWithPeriodicalAttributes.getPeriodicalNumber());
    }

    public static PeriodicalAttributesAndRecordId ofNonPeriodical(Long recordId) {
        return new PeriodicalAttributesAndRecordId(recordId, null, null, null);
    }

    @Override
    public String getPeriodicalYear() {
        return periodicalYear;
    }

    @Override
    public String getPeriodicalVolume() {
        return periodicalVolume;
    }

    @Override
    public String getPeriodicalNumber() {
        return periodicalNumber;
    }

    /**
     * Returns a new instance with the same record id and each attribute upper-cased by
     * StringUtils.upperCase, which passes null through, so an all-null issue stays all-null; a
     * volume of "iv" becomes "IV".
     */
    public PeriodicalAttributesAndRecordId toUpperCase() {
        return new PeriodicalAttributesAndRecordId(getRecordId(),
                StringUtils.upperCase(getPeriodicalYear()),
                StringUtils.upperCase(getPeriodicalVolume()),
                StringUtils.upperCase(getPeriodicalNumber()));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PeriodicalAttributesAndRecordId that = (PeriodicalAttributesAndRecordId) o;
        // Record ids are compared null-safely, so two null ids match, and then the issue
        // attributes are compared by isSameIssue.
        return Objects.equals(getRecordId(), that.getRecordId()) &&
                isSameIssue(that);
    }

    @Override
    public int hashCode() {
        return Objects.hash(recordId, periodicalNumber, periodicalVolume, periodicalYear);
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("recordId", recordId)
                .append("periodicalYear", periodicalYear)
                .append("periodicalVolume", periodicalVolume)
                .append("periodicalNumber", periodicalNumber)
                .toString();
    }

    @Override
    public Long getRecordId() {
        return recordId;
    }
}
