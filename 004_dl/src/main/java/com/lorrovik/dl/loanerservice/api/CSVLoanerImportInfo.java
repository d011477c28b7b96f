/*
 * Carries the input for one CSV loaner import: the raw file lines, the original file name, the
 * branches to import into and a partial-import flag. Nothing here validates or copies the values,
 * and callers read them back only through the getters.
 */
package com.lorrovik.dl.loanerservice.api;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class CSVLoanerImportInfo extends POJO {
    private List<String> fileContent;
    private List<BranchId> importBranches;
    private String orgFileName;
    /**
     * A primitive, so when the JSON leaves the property out, Jackson's default gives false rather
     * than null.
     */
    private boolean partialImport;

    /**
     * Jackson builds the object through this constructor. The argument order is content, file
     * name, branches, flag, which differs from the field order, so Java callers must match the
     * parameters and not the fields.
     */
    @JsonCreator
    public CSVLoanerImportInfo(@JsonProperty("fileContent") List<String> fileContent, @JsonProperty("orgFileName") String orgFileName,
                               @JsonProperty("importBranches") List<BranchId> importBranches, @JsonProperty("partialImport") boolean partialImport) {
        this.fileContent = fileContent;
        this.orgFileName = orgFileName;
        this.importBranches = importBranches;
        this.partialImport = partialImport;
    }

    public List<String> getFileContent() {
        return fileContent;
    }

    public String getOrgFileName() {
        return orgFileName;
    }

    public List<BranchId> getImportBranches() {
        return importBranches;
    }

    public boolean isPartialImport() {
        return partialImport;
    }
}
