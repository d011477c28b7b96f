package com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.bibliographicrecord.domain.BibliographicItemIdentifierCode;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;

/**
 * What to copy into the own catalogue: the record found in the searched agency, the identifier
 * (ISBN/ISSN/ISMN) used to look for duplicates, and optionally the full record.
 */
public class CopyBibliographicRecordArgs {
    private AgencyId searchAgencyId;
    private RecordId recordId;
    private BibliographicItemIdentifierCode identifierCode;
    private String isxn;
    private String record;

    public CopyBibliographicRecordArgs() {
    }

    public CopyBibliographicRecordArgs(AgencyId searchAgencyId, RecordId recordId,
                                       BibliographicItemIdentifierCode identifierCode, String isxn) {
        this.searchAgencyId = searchAgencyId;
        this.recordId = recordId;
        this.identifierCode = identifierCode;
        this.isxn = isxn;
    }

    public AgencyId getSearchAgencyId() {
        return searchAgencyId;
    }

    public void setSearchAgencyId(AgencyId searchAgencyId) {
        this.searchAgencyId = searchAgencyId;
    }

    public RecordId getRecordId() {
        return recordId;
    }

    public void setRecordId(RecordId recordId) {
        this.recordId = recordId;
    }

    public BibliographicItemIdentifierCode getIdentifierCode() {
        return identifierCode;
    }

    public void setIdentifierCode(BibliographicItemIdentifierCode identifierCode) {
        this.identifierCode = identifierCode;
    }

    public String getIsxn() {
        return isxn;
    }

    public void setIsxn(String isxn) {
        this.isxn = isxn;
    }

    /**
     * The full MarcXchange record, or null when the catalogue fetches it itself.
     */
    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }
}
