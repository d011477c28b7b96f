/*
 * Request to save interlibrary loan details for a local branch, read from JSON. Its JSON property
 * names are "branch" and "details", unlike the Java field names localBranch and illData.
 */
package com.lorrovik.dl.ill.domain;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class SaveILLRequest {

    private BranchId localBranch;
    private ILLDetailDTO illData;

    @JsonCreator
    public SaveILLRequest(@JsonProperty("branch") BranchId localBranch,
                          @JsonProperty("details") ILLDetailDTO illData) {
        this.localBranch = localBranch;
        this.illData = illData;
    }

    public BranchId getLocalBranch() {
        return localBranch;
    }

    public ILLDetailDTO getIllData() {
        return illData;
    }
}
