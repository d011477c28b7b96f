/*
 * Message paired with the faust number of a duplicate record; BibliographicRecordUpdateResultDTO
 * collects these in its duplicates list.
 */
package com.lorrovik.dl.bibliographicrecord.domain;

import com.lorrovik.dl.api.POJO;

public class BibliographicRecordDuplicate extends POJO {

    private String message;
    private String faustNumber;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getFaustNumber() {
        return faustNumber;
    }

    public void setFaustNumber(String faustNumber) {
        this.faustNumber = faustNumber;
    }
}
