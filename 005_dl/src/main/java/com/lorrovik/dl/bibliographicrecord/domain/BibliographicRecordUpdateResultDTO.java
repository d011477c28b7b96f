/*
 * Result of a record update carrying validation entries, duplicate entries and a doubleRecordKey
 * string.
 */
package com.lorrovik.dl.bibliographicrecord.domain;

import java.util.ArrayList;
import java.util.List;

public class BibliographicRecordUpdateResultDTO {
    /**
     * Both lists start empty and the getters return the stored list itself, so callers can add
     * entries directly; the setters store the passed list without copying, so passing null makes
     * the getter return null.
     */
    private List<BibliographicRecordValidation> bibliographicRecordValidations = new ArrayList<>();
    private List<BibliographicRecordDuplicate> bibliographicRecordDuplicates = new ArrayList<>();
    private String doubleRecordKey;

    public List<BibliographicRecordValidation> getBibliographicRecordValidations() {
        return bibliographicRecordValidations;
    }

    public void setBibliographicRecordValidations(List<BibliographicRecordValidation> bibliographicRecordValidations) {
        this.bibliographicRecordValidations = bibliographicRecordValidations;
    }

    public List<BibliographicRecordDuplicate> getBibliographicRecordDuplicates() {
        return bibliographicRecordDuplicates;
    }

    public void setBibliographicRecordDuplicates(List<BibliographicRecordDuplicate> bibliographicRecordDuplicates) {
        this.bibliographicRecordDuplicates = bibliographicRecordDuplicates;
    }

    public String getDoubleRecordKey() {
        return doubleRecordKey;
    }

    public void setDoubleRecordKey(String doubleRecordKey) {
        this.doubleRecordKey = doubleRecordKey;
    }
}
