/*
 * Import-time record view adding an @Extract-tagged id and ISBN-13 list to
 * BibliographicInformationPOJO; id has no setter and is a separate field from the inherited faust
 * number, and isbn13s stays null until set.
 */
package com.lorrovik.dl.bibliographicrecord.domain;

import com.systematic.ll.cicero.bibliographicinformation.BibliographicRecordField;
import com.systematic.ll.cicero.bibliographicinformation.Extract;

import java.util.List;

public class BibliographicRecordInfoForImportPOJO extends BibliographicInformationPOJO {
    @Extract(BibliographicRecordField.FAUST)
    private String id;
    @Extract(BibliographicRecordField.ISBN13)
    private List<String> isbn13s;

    public String getId() {
        return id;
    }

    public List<String> getIsbn13s() {
        return isbn13s;
    }

    public void setIsbn13s(List<String> isbn13s) {
        this.isbn13s = isbn13s;
    }
}
