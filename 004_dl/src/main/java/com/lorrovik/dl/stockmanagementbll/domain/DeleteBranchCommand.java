/*
 * Agency-scoped command naming a branch deletion record by its id. Jackson rebuilds it from the
 * "agencyId" and "branchDeletionId" properties.
 */
package com.lorrovik.dl.stockmanagementbll.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.mdb.AgencyCommand;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class DeleteBranchCommand extends AgencyCommand {
    private Long branchDeletionId;

    @JsonCreator
    public DeleteBranchCommand(@JsonProperty("agencyId") AgencyId agencyId,
                               @JsonProperty("branchDeletionId") Long branchDeletionId) {
        // The agency id is kept by AgencyCommand; this class stores only the deletion id, which
        // has no setter.
        super(agencyId);
        this.branchDeletionId = branchDeletionId;
    }

    public Long getBranchDeletionId() {
        return branchDeletionId;
    }
}
