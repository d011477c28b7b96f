/*
 * Holds the input for a payment receipt: which balances it covers, the branch name and the loaner.
 * It has a no-argument constructor and setters so it can be filled one property at a time.
 */
package com.lorrovik.dl.balancebll.domain;

import com.lorrovik.dl.api.POJO;

import java.util.List;

public class PaymentReceiptRequestDTO extends POJO {
    private List<Long> balanceIds;
    private String branchName;
    /**
     * Being a primitive, this is 0 when it is never set.
     */
    private long loanerId;

    /**
     * Keeps the given list reference rather than a copy.
     */
    public PaymentReceiptRequestDTO(List<Long> balanceIds, String branchName, long loanerId) {
        this.balanceIds = balanceIds;
        this.branchName = branchName;
        this.loanerId = loanerId;
    }

    public PaymentReceiptRequestDTO() {
    }

    public List<Long> getBalanceIds() {
        return balanceIds;
    }

    public void setBalanceIds(List<Long> balanceIds) {
        this.balanceIds = balanceIds;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public long getLoanerId() {
        return loanerId;
    }

    public void setLoanerId(long loanerId) {
        this.loanerId = loanerId;
    }
}
