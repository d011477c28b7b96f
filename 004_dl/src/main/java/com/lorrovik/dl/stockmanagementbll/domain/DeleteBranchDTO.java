/*
 * Request body naming the branch to delete and the branch that replaces it. Jackson creates it
 * through the annotated constructor from the "branchToDelete" and "replacementBranch" properties.
 * The fields are package-private and can also be changed through the setters after construction.
 */
package com.lorrovik.dl.stockmanagementbll.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class DeleteBranchDTO extends POJO {
    /**
     * A null value is stored as given; the constructor performs no checks.
     */
    BranchEntity branchToDelete;
    BranchEntity replacementBranch;

    @JsonCreator
    public DeleteBranchDTO(
            @JsonProperty("branchToDelete") BranchEntity branchToDelete,
            @JsonProperty("replacementBranch") BranchEntity replacementBranch) {
        this.branchToDelete = branchToDelete;
        this.replacementBranch = replacementBranch;
    }

    public BranchEntity getBranchToDelete() {
        return branchToDelete;
    }

    public void setBranchToDelete(BranchEntity branchToDelete) {
        this.branchToDelete = branchToDelete;
    }


    public BranchEntity getReplacementBranch() {
        return replacementBranch;
    }

    public void setReplacementBranch(BranchEntity replacementBranch) {
        this.replacementBranch = replacementBranch;
    }


}
