package com.lorrovik.dl.loanerservice.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.mdb.AgencyCommand;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collections;
import java.util.List;

/**
 * Represents a request to delete a set of expired loaners.
 */
public class DeleteExpiredLoanersCommand extends AgencyCommand {
    /**
     * Both lists are required: the getters wrap them in unmodifiable views, so a null list makes
     * the getter throw NullPointerException.
     */
    private final List<Long> loanerIds;
    private final List<Long> forceDeleteLoanerIds;

    /**
     * Constructs an instance of this object.
     *
     * @param agencyId      The agency ID.
     * @param loanerIds     The IDs of the loaners to delete.
     * @param forceDeleteLoanerIds The IDs of the loaners to force delete.
     */
    @JsonCreator
    public DeleteExpiredLoanersCommand(@JsonProperty("agencyId") AgencyId agencyId,
                                       @JsonProperty("loanerIds") List<Long> loanerIds,
                                       @JsonProperty("forceDeleteLoanerIds") List<Long> forceDeleteLoanerIds) {
        super(agencyId);
        this.loanerIds = loanerIds;
        this.forceDeleteLoanerIds = forceDeleteLoanerIds;
    }

    /**
     * Callers get a read-only view, but it reflects later changes to the list passed in.
     */
    public List<Long> getLoanerIds() {
        return Collections.unmodifiableList(loanerIds);
    }

    public List<Long> getForceDeleteLoanerIds() {
        return Collections.unmodifiableList(forceDeleteLoanerIds);
    }

}
