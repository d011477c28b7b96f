/*
 * Immutable holder that pairs a record's bibliographic label information with a periodical name
 * and a record id. GetRecordsForLabelPrintTask leaves the name null for materials without a
 * fetched periodical name.
 */
package com.lorrovik.dl.client.administrationclient.bibliographicrecord.task;

import com.lorrovik.dl.stockmanagement.domain.BibliographicInformationForMaterialLabelPrint;

public class RecordDataForLabelPrint {

    private final BibliographicInformationForMaterialLabelPrint bibliographicInformationForMaterialLabelPrint;
    private final String periodicalName;
    private final Long recordId;

    /**
     * The no-argument form carries empty bibliographic information and a null periodical name and
     * record id.
     */
    public RecordDataForLabelPrint() {
        this(new BibliographicInformationForMaterialLabelPrint(), null, null);
    }

    public RecordDataForLabelPrint(BibliographicInformationForMaterialLabelPrint bibliographicInformationForMaterialLabelPrint,
            String periodicalName, Long recordId) {
        this.bibliographicInformationForMaterialLabelPrint = bibliographicInformationForMaterialLabelPrint;
        this.periodicalName = periodicalName;
        this.recordId = recordId;
    }

    /**
     * @return Bibliographic information needed for printing the label.
     */
    public BibliographicInformationForMaterialLabelPrint getBibliographicInformationForMaterialLabelPrint() {
        return bibliographicInformationForMaterialLabelPrint;
    }

    /**
     * @return The name of the periodical, if the record is for periodical
     */
    public String getPeriodicalName() {
        return periodicalName;
    }
    
    /**
     * When built by GetRecordsForLabelPrintTask, this is the id inside the bibliographic record's
     * RecordId.
     */
    public Long getRecordId() {
        return recordId;
    }

}
