/*
 * Groups the loan listings of several loaners under one loaner group name, with each
 * LoanerLoanEntries pairing a loaner with that loaner's LoanListEntry rows; both fields start null
 * and are filled through setters.
 */
package com.lorrovik.dl.materialloanbll.domain.listings;

import com.lorrovik.dl.api.POJO;

import java.util.List;

public class LoanerGroupLoans extends POJO {

    private String loanerGroupName;
    private List<LoanerLoanEntries> loanerLoanEntries;

    public String getLoanerGroupName() {
        return loanerGroupName;
    }

    public void setLoanerGroupName(String loanerGroupName) {
        this.loanerGroupName = loanerGroupName;
    }

    public List<LoanerLoanEntries> getLoanerLoanEntries() {
        return loanerLoanEntries;
    }

    public void setLoanerLoanEntries(List<LoanerLoanEntries> loanerLoanEntries) {
        this.loanerLoanEntries = loanerLoanEntries;
    }
}
