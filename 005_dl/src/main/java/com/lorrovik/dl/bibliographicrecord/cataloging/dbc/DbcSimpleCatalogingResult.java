/*
 * Outcome of a simple cataloging request with no setters: either an invalid-template flag, or a
 * record identifier with its validation errors.
 */
package com.lorrovik.dl.bibliographicrecord.cataloging.dbc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DbcSimpleCatalogingResult {
    private boolean invalidTemplate;
    private String bibliographicRecordIdentifier;
    private List<String> validationErrors = new ArrayList<>();

    public DbcSimpleCatalogingResult() {
    }

    /**
     * Leaves the identifier null and the error list empty.
     */
    public DbcSimpleCatalogingResult(final boolean invalidTemplate) {
        this.invalidTemplate = invalidTemplate;
    }

    /**
     * Copies the given list, so later changes by the caller don't reach this object; a null list
     * throws NullPointerException.
     */
    public DbcSimpleCatalogingResult(final String bibliographicRecordIdentifier, final List<String> validationErrors) {
        this.bibliographicRecordIdentifier = bibliographicRecordIdentifier;
        this.validationErrors = new ArrayList<>(validationErrors);
    }

    public boolean isInvalidTemplate() {
        return invalidTemplate;
    }

    public String getBibliographicRecordIdentifier() {
        return bibliographicRecordIdentifier;
    }

    /**
     * Returns a read-only view; add or remove on it throws UnsupportedOperationException.
     */
    public List<String> getValidationErrors() {
        return Collections.unmodifiableList(validationErrors);
    }
}
