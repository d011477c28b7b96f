/*
 * Reports how the header row of a loaner CSV import compared with the expected columns. Headers
 * are sorted into duplicated, unknown, valid and missing lists, alongside the list of required
 * headers. Jackson builds the object through the annotated constructor, and isValid decides from
 * the lists whether the header row is acceptable.
 */
package com.lorrovik.dl.importexport.domain;

import com.lorrovik.dl.api.POJO;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class LoanerCSVImportHeaderValidationMessage extends POJO {
    private final List<String> duplicatedHeadersInCSVFile;
    private final List<String> unknownHeadersInCSVFile;
    private final List<String> validHeadersInCSVFile;
    private final List<String> missingHeadersInCSVFile;

    private final List<String> requiredColumnHeaders;

    /**
     * Each JsonProperty name binds one JSON key to one argument, and the lists are stored by
     * reference without copying.
     */
    @JsonCreator
    public LoanerCSVImportHeaderValidationMessage(@JsonProperty("duplicatedHeadersInCSVFile") List<String> duplicatedHeadersInCSVFile,
                                                  @JsonProperty("unknownHeadersInCSVFile") List<String> unknownHeadersInCSVFile,
                                                  @JsonProperty("validHeadersInCSVFile") List<String> validHeadersInCSVFile,
                                                  @JsonProperty("missingHeadersInCSVFile") List<String> missingHeadersInCSVFile,
                                                  @JsonProperty("requiredColumnHeaders") List<String> requiredColumnHeaders) {
        this.duplicatedHeadersInCSVFile = duplicatedHeadersInCSVFile;
        this.unknownHeadersInCSVFile = unknownHeadersInCSVFile;
        this.validHeadersInCSVFile = validHeadersInCSVFile;
        this.missingHeadersInCSVFile = missingHeadersInCSVFile;
        this.requiredColumnHeaders = requiredColumnHeaders;
    }

    /**
     * The valid headers must match the required headers in count, and the other three lists must
     * be empty. For example, three required and three valid with nothing duplicated, unknown or
     * missing gives true, while two valid of three required gives false. Any null list makes this
     * throw NullPointerException.
     */
    public boolean isValid() {
        return requiredColumnHeaders.size() == validHeadersInCSVFile.size() && unknownHeadersInCSVFile.isEmpty()
                && missingHeadersInCSVFile.isEmpty() && duplicatedHeadersInCSVFile.isEmpty();
    }

    public List<String> getDuplicatedHeadersInCSVFile() {
        return duplicatedHeadersInCSVFile;
    }

    public List<String> getUnknownHeadersInCSVFile() {
        return unknownHeadersInCSVFile;
    }

    public List<String> getValidHeadersInCSVFile() {
        return validHeadersInCSVFile;
    }

    public List<String> getMissingHeadersInCSVFile() {
        return missingHeadersInCSVFile;
    }

    public List<String> getRequiredColumnHeaders() {
        return requiredColumnHeaders;
    }
}
