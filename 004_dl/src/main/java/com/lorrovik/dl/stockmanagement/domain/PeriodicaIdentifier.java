package com.lorrovik.dl.stockmanagement.domain;

/**
 * Identifies one periodical issue of a record (record id, year, volume, number), e.g. a reserved
 * issue that the material pickup list looks for.
 */
public class PeriodicaIdentifier implements HasPeriodicalAttributesAndRecordId {

    /**
     * No equals or hashCode of its own, so two instances with the same values are different keys
     * in a set or map.
     */
    private Long recordId;
    /**
     * Year, volume and number are text, not numbers; any of them may be null.
     */
    private String periodicalYear;
    private String periodicalVolume;
    private String periodicalNumber;

    public PeriodicaIdentifier() {
    }

    public PeriodicaIdentifier(Long recordId, String periodicalYear, String periodicalVolume, String periodicalNumber) {
        this.recordId = recordId;
        this.periodicalYear = periodicalYear;
        this.periodicalVolume = periodicalVolume;
        this.periodicalNumber = periodicalNumber;
    }

    @Override
    public Long getRecordId() {
        return recordId;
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
}
