/*
 * Immutable carrier of a faust number with optional extra data, handed from transfer controls to
 * receive controls. Each public constructor sets the faust number plus either nothing, a material
 * number, or the periodical number, volume and year. Every field left out stays null, so readers
 * must check for null.
 */
package com.lorrovik.dl.ui.controls.transfer;

public class FaustNumberInfo {

    private final String faustNumber;
    private final String periodicalNumber;
    private final String periodicalVolume;
    private final String periodicalYear;
    private final String materialNumber;

    public FaustNumberInfo(String faustNumber) {
        this(faustNumber, null, null, null, null);
    }
    public FaustNumberInfo(String faustNumber, String materialNumber) {
        this(faustNumber, null, null, null, materialNumber);
    }
    public FaustNumberInfo(String faustNumber, String periodicalNumber, String periodicalVolume, String periodicalYear) {
        this(faustNumber, periodicalNumber, periodicalVolume, periodicalYear, null);
    }

    /**
     * Every public constructor funnels into this one, so the public API can never set a material
     * number and the periodical fields together.
     */
    private FaustNumberInfo(String faustNumber, String periodicalNumber, String periodicalVolume, String periodicalYear, String materialNumber) {
        this.faustNumber = faustNumber;
        this.periodicalNumber = periodicalNumber;
        this.periodicalVolume = periodicalVolume;
        this.periodicalYear = periodicalYear;
        this.materialNumber = materialNumber;
    }

    public String getFaustNumber() {
        return faustNumber;
    }

    public String getPeriodicalNumber() {
        return periodicalNumber;
    }

    public String getPeriodicalVolume() {
        return periodicalVolume;
    }

    public String getPeriodicalYear() {
        return periodicalYear;
    }

    public String getMaterialNumber() {
        return materialNumber;
    }
}
