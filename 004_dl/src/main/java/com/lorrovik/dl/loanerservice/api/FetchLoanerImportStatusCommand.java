/*
 * An agency-scoped command that selects which loaner import status to fetch, by a list of
 * institution numbers and a start time. The agency id is handed to the AgencyCommand superclass,
 * and the other two values are kept unchanged and read back through getters. Jackson builds it by
 * property name.
 */
package com.lorrovik.dl.loanerservice.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.mdb.AgencyCommand;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Command Bean for fetching loaner import status.
 */
public class FetchLoanerImportStatusCommand extends AgencyCommand {
    /**
     * part of import criteria
     */
    private final List<String> institutionNumbers;

    /**
     * part of import criteria
     */
    private final long startTime;

    @JsonCreator
    public FetchLoanerImportStatusCommand(@JsonProperty("agencyId") AgencyId agencyId, @JsonProperty("institutionNumbers") List<String> institutionNumbers,
                                          @JsonProperty("startTime") long startTime) {
        super(agencyId);
        this.institutionNumbers = institutionNumbers;
        this.startTime = startTime;
    }

    public List<String> getInstitutionNumbers() {
        return institutionNumbers;
    }

    public long getStartTime() {
        return startTime;
    }
}
