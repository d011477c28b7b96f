/*
 * An agency-scoped command carrying a batch of loaner models, the branch entities they belong to
 * and a partial-import flag. The agency id goes to the AgencyCommand superclass and the other
 * values are stored as given. Jackson builds it from JSON by the property names on the
 * constructor.
 */
package com.lorrovik.dl.loanerservice.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.mdb.AgencyCommand;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class CreateLoanerCommand extends AgencyCommand {

    private List<LoanerModel> loanerList;
    private List<BranchEntity> loanerBranches;
    private boolean partialImport;

    @JsonCreator
    public CreateLoanerCommand(@JsonProperty("agencyId") AgencyId agencyId, @JsonProperty("loanerList") List<LoanerModel> loanerList, @JsonProperty("loanerBranches") List<BranchEntity> loanerBranches, @JsonProperty("partialImport") boolean partialImport) {
        super(agencyId);
        this.loanerList = loanerList;
        this.loanerBranches = loanerBranches;
        this.partialImport = partialImport;
    }

    public List<LoanerModel> getLoanerList() {
        return loanerList;
    }

    public List<BranchEntity> getLoanerBranches() {
        return loanerBranches;
    }

    public boolean isPartialImport() {
        return partialImport;
    }
}
