/*
 * Per-record import outcome keyed by a fixed old identifier; the new identifier is set later, and
 * information and errors accumulate as comma-separated text.
 */
package com.lorrovik.dl.bibliographicrecord.domain;

public class BibliographicRecordImportResult {
    private final String oldIdentifier;
    private String newIdentifier;
    private String information;
    private String error;

    public BibliographicRecordImportResult(final String oldIdentifier) {
        this.oldIdentifier = oldIdentifier;
    }

    public String getOldIdentifier() {
        return oldIdentifier;
    }

    public String getNewIdentifier() {
        return newIdentifier;
    }

    public void setNewIdentifier(final String newIdentifier) {
        this.newIdentifier = newIdentifier;
    }

    public String getInformation() {
        return information;
    }

    public void addInformation(final String information) {
        // Appends after ", " only when text already exists: addInformation("a") then
        // addInformation("b") gives "a, b"; a null or empty current value is replaced outright,
        // and appending null to "a" gives "a, null". addError works the same way.
        if (this.information != null && !this.information.isEmpty()) {
            this.information += ", " + information;
        } else {
            this.information = information;
        }
    }

    public String getError() {
        return error;
    }

    public void addError(final String error) {
        if (this.error != null && !this.error.isEmpty()) {
            this.error += ", " + error;
        } else {
            this.error = error;
        }
    }
}
