/*
 * Holds what a CSV loaner import returns: a header validation message, the CSV output lines and a
 * file name to suggest for them. All three fields are final and set once in the Jackson-annotated
 * constructor, so the object does not change after it is built.
 */
package com.lorrovik.dl.loanerservice.api;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.importexport.domain.LoanerCSVImportHeaderValidationMessage;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class CSVLoanerImportResult extends POJO {

    private final LoanerCSVImportHeaderValidationMessage loanerCSVImportHeaderValidationMessage;

    private final List<String> csvOutputLines;

    private final String suggestedFileName;

    @JsonCreator
    public CSVLoanerImportResult(@JsonProperty("loanerCSVImportHeaderValidationMessage") LoanerCSVImportHeaderValidationMessage loanerCSVImportHeaderValidationMessage, @JsonProperty("csvOutputLines") List<String> csvOutputLines,
                                 @JsonProperty("fileName") String fileName) {
        this.loanerCSVImportHeaderValidationMessage = loanerCSVImportHeaderValidationMessage;
        this.csvOutputLines = csvOutputLines;
        this.suggestedFileName = fileName;
    }

    public LoanerCSVImportHeaderValidationMessage getLoanerCSVImportHeaderValidationMessage() {
        return loanerCSVImportHeaderValidationMessage;
    }

    /**
     * Without this annotation, Jackson's default naming would turn getCSVOutputLines into
     * "csvoutputLines", lower-casing the whole leading capital run. Naming it explicitly keeps the
     * output key equal to the constructor's "csvOutputLines".
     */
    @JsonProperty("csvOutputLines")
    public List<String> getCSVOutputLines() {
        return csvOutputLines;
    }

    public String getSuggestedFileName() {
        return suggestedFileName;
    }
}
