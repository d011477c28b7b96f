/*
 * Pairs one loaner's basic info with the list of LoanListEntry rows for that loaner, forming one
 * element of a LoanerGroupLoans listing.
 */
package com.lorrovik.dl.materialloanbll.domain.listings;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.loanerregistry.domain.LoanerBasicInfoDTO;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class LoanerLoanEntries extends POJO {

    private LoanerBasicInfoDTO loaner;
    private List<LoanListEntry> loans;

    /**
     * Jackson builds instances through this constructor from the loaner and loans properties; the
     * list is stored as given rather than copied, so later changes to it show through getLoans.
     */
    @JsonCreator
    public LoanerLoanEntries(@JsonProperty("loaner") LoanerBasicInfoDTO loaner,
                             @JsonProperty("loans") List<LoanListEntry> loans) {
        this.loaner = loaner;
        this.loans = loans;
    }

    public LoanerBasicInfoDTO getLoaner() {
        return loaner;
    }

    public void setLoaner(LoanerBasicInfoDTO loaner) {
        this.loaner = loaner;
    }

    public List<LoanListEntry> getLoans() {
        return loans;
    }

    public void setLoans(List<LoanListEntry> loans) {
        this.loans = loans;
    }
}
