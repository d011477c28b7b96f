/*
 * A mutable holder of an id and a record, both kept as plain strings.
 */
package com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue;

/**
 * A catalogue record (MarcXchange) with its bibliographic record id.
 */
public class BibliographicRecordWithId {
    private String bibliographicRecordId;
    /**
     * The record is held as text and nothing here parses or checks it.
     */
    private String record;

    public String getBibliographicRecordId() {
        return bibliographicRecordId;
    }

    public void setBibliographicRecordId(String bibliographicRecordId) {
        this.bibliographicRecordId = bibliographicRecordId;
    }

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }
}
