package com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue;

/**
 * Outcome of copying a record into the own catalogue. When not successful, duplicateIsxn names the
 * identifier of the record already there.
 */
public class CopyBibliographicRecordResult {
    private boolean successful;
    private String newBibliographicRecordId;
    private String duplicateIsxn;
    private boolean savedToSharedCatalogue;

    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public String getNewBibliographicRecordId() {
        return newBibliographicRecordId;
    }

    public void setNewBibliographicRecordId(String newBibliographicRecordId) {
        this.newBibliographicRecordId = newBibliographicRecordId;
    }

    public String getDuplicateIsxn() {
        return duplicateIsxn;
    }

    public void setDuplicateIsxn(String duplicateIsxn) {
        this.duplicateIsxn = duplicateIsxn;
    }

    public boolean isSavedToSharedCatalogue() {
        return savedToSharedCatalogue;
    }

    public void setSavedToSharedCatalogue(boolean savedToSharedCatalogue) {
        this.savedToSharedCatalogue = savedToSharedCatalogue;
    }
}
