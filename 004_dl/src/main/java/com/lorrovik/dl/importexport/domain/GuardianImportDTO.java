/*
 * Adds an error column to the guardian export row for import results and lists the columns for CSV
 * output.
 */
package com.lorrovik.dl.importexport.domain;

import com.lorrovik.dl.api.HasCsvLoanerNumber;

import java.lang.reflect.Field;
import java.util.List;

public class GuardianImportDTO extends GuardianExportDTO implements HasCsvLoanerNumber {
    private String error;

    @Override
    public String getError() {
        return error;
    }

    @Override
    public void setError(String error) {
        this.error = error;
    }

    @Override
    public List<Field> orderedFieldsForCSV() {
        // Fifteen names are passed in this order, with error last.
        return orderedFields(new String[]{"loanerNumber", "name", "nationalIdNumber",
                "birthDate", "gender", "mobile", "phone", "work", "address", "email",
                "zipCode", "city", "country", "activationDate", "error"});
    }
}
