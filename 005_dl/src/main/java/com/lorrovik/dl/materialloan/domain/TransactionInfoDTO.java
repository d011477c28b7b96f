/*
 * A mutable bean with only the implicit no-argument constructor that carries one loan
 * transaction's action, loan id, login branch, time and agency. Every field stays null until its
 * setter is called.
 */
package com.lorrovik.dl.materialloan.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;

import java.time.LocalDateTime;

public class TransactionInfoDTO {
    private TransactionAction action;
    /**
     * A Long rather than a long, so an unset loan id reads as null rather than zero.
     */
    private Long loanId;
    private BranchId loginBranch;
    private LocalDateTime transactionTime;
    private AgencyId agencyId;

    public TransactionAction getAction() {
        return action;
    }

    public void setAction(TransactionAction action) {
        this.action = action;
    }

    public Long getLoanId() {
        return loanId;
    }

    public void setLoanId(Long loanId) {
        this.loanId = loanId;
    }

    public BranchId getLoginBranch() {
        return loginBranch;
    }

    public void setLoginBranch(BranchId loginBranch) {
        this.loginBranch = loginBranch;
    }

    public LocalDateTime getTransactionTime() {
        return transactionTime;
    }

    public void setTransactionTime(LocalDateTime transactionTime) {
        this.transactionTime = transactionTime;
    }

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }
}
