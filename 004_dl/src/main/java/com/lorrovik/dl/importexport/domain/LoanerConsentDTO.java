/*
 * Holds one loaner consent row for CSV, with the loaner number, consent type, consent value and an
 * error message as plain text fields.
 */
package com.lorrovik.dl.importexport.domain;

import com.lorrovik.dl.api.HasCsvLoanerNumber;
import com.lorrovik.dl.api.OrderedCSVResult;

import java.lang.reflect.Field;
import java.util.List;

public class LoanerConsentDTO implements OrderedCSVResult, HasCsvLoanerNumber {
    /**
     * All four are Strings, so the consent value is not parsed or checked here.
     */
    private String loanerNumber;
    private String consentType;
    private String consent;
    private String error;

    @Override
    public List<Field> orderedFieldsForCSV() {
        // Columns go to the orderedFields helper in this order, with error last.
        return orderedFields(new String[]{"loanerNumber", "consentType", "consent", "error" });
    }

    public String getLoanerNumber() {
        return loanerNumber;
    }

    public void setLoanerNumber(String loanerNumber) {
        this.loanerNumber = loanerNumber;
    }

    public String getConsentType() {
        return consentType;
    }

    public void setConsentType(String consentType) {
        this.consentType = consentType;
    }

    public String getConsent() {
        return consent;
    }

    public void setConsent(String consent) {
        this.consent = consent;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
