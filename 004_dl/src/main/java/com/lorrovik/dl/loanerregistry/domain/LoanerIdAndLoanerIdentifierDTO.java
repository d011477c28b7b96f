/*
 * Pairs a loaner's numeric id with a loaner number string as a mutable bean. It is built either
 * fully through the two-argument constructor or empty and then filled through the setters.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.api.POJO;

public class LoanerIdAndLoanerIdentifierDTO extends POJO {

    private long loanerId;
    private String loanerNumber;

    public LoanerIdAndLoanerIdentifierDTO(long loanerId, String loanerNumber) {
        this.loanerId = loanerId;
        this.loanerNumber = loanerNumber;
    }

    /**
     * Leaves loanerId at 0 and loanerNumber null until the setters run.
     */
    public LoanerIdAndLoanerIdentifierDTO() {
    }

    public long getLoanerId() {
        return loanerId;
    }

    public void setLoanerId(long loanerId) {
        this.loanerId = loanerId;
    }

    public String getLoanerNumber() {
        return loanerNumber;
    }

    public void setLoanerNumber(String loanerNumber) {
        this.loanerNumber = loanerNumber;
    }
}
