/*
 * Holds the values printed on a transit note: bibliographic print data, material number, pickup
 * branch name and periodical name. The class has only getters, so an object made with the no-arg
 * constructor keeps all four fields null through this class's own methods.
 */
package com.lorrovik.dl.ill.domain;

public class TransitNotePrintData {

    private BibliographicRecordILLPrintData bibliographicRecordData;
    private String materialNumber;
    private String pickupBranchName;
    private String periodicalName;

    public TransitNotePrintData() {
    }

    public TransitNotePrintData(BibliographicRecordILLPrintData bibliographicRecordData, String materialNumber, String pickupBranchName, String periodicalName) {
        this.bibliographicRecordData = bibliographicRecordData;
        this.materialNumber = materialNumber;
        this.pickupBranchName = pickupBranchName;
        this.periodicalName = periodicalName;
    }

    public BibliographicRecordILLPrintData getBibliographicRecordData() {
        return bibliographicRecordData;
    }

    public String getMaterialNumber() {
        return materialNumber;
    }

    public String getPickupBranchName() {
        return pickupBranchName;
    }

    public String getPeriodicalName() {
        return periodicalName;
    }
}
