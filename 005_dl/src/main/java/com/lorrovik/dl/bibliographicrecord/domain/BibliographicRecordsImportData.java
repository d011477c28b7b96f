package com.lorrovik.dl.bibliographicrecord.domain;

/**
 * One record to import into the catalogue: the record itself (MarcXchange) and the id it had in
 * its source.
 */
public class BibliographicRecordsImportData {
    /**
     * The record's id in the source it is imported from, not a catalogue id.
     */
    private String externalRecordId;
    private String marcXchange;

    public String getExternalRecordId() {
        return externalRecordId;
    }

    public void setExternalRecordId(String externalRecordId) {
        this.externalRecordId = externalRecordId;
    }

    public String getMarcXchange() {
        return marcXchange;
    }

    public void setMarcXchange(String marcXchange) {
        this.marcXchange = marcXchange;
    }
}
