/*
 * Request body pairing the branch to close temporarily with the branch that stands in for it.
 * Jackson builds it through the annotated constructor, mapping the JSON properties "branchToClose"
 * and "replacementBranch" to the two fields. Either field may be null if that property is missing.
 */
package com.lorrovik.dl.stockmanagementbll.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class CloseBranchTemporarilyDTO extends POJO {
    /**
     * Package-private fields, so other classes in this package can read and write them without the
     * accessors.
     */
    BranchEntity branchToClose;
    BranchEntity replacementBranch;

    @JsonCreator
    public CloseBranchTemporarilyDTO(
            @JsonProperty("branchToClose") BranchEntity branchToClose,
            @JsonProperty("replacementBranch") BranchEntity replacementBranch) {
        this.branchToClose = branchToClose;
        this.replacementBranch = replacementBranch;
    }

    public BranchEntity getBranchToClose() {
        return branchToClose;
    }

    public void setBranchToClose(BranchEntity branchToClose) {
        this.branchToClose = branchToClose;
    }


    public BranchEntity getReplacementBranch() {
        return replacementBranch;
    }

    public void setReplacementBranch(BranchEntity replacementBranch) {
        this.replacementBranch = replacementBranch;
    }


}
