/*
 * Holds one row of a bibliographic record import result: the identifiers before and after import,
 * free-text information and an error. The three identifying values are fixed at construction,
 * while the error stays mutable through the HasImportError accessors.
 */
package com.lorrovik.dl.importexport.domain;

import com.lorrovik.dl.api.HasImportError;
import com.lorrovik.dl.api.OrderedCSVResult;

import java.lang.reflect.Field;
import java.util.List;

public class BibliographicRecordImportResultDTO implements OrderedCSVResult, HasImportError {
    public final String oldIdentifier;
    public final String newIdentifier;
    public final String information;

    private String error;

    public BibliographicRecordImportResultDTO(String oldIdentifier, String newIdentifier, String information, String error) {
        this.oldIdentifier = oldIdentifier;
        this.newIdentifier = newIdentifier;
        this.information = information;
        this.error = error;
    }

    @Override
    public List<Field> orderedFieldsForCSV() {
        // Column names are handed to the inherited orderedFields helper in this order, with error
        // last.
        final String[] orderedFields = {"oldIdentifier", "newIdentifier", "information",  "error"};
        return orderedFields(orderedFields);
    }

    @Override
    public String getError() {
        return error;
    }

    @Override
    public void setError(String error) {
        this.error = error;
    }
}
