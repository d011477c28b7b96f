/*
 * Immutable pair of a balance id and a loaner id; both are boxed Longs, so either may be null.
 */
package com.lorrovik.dl.balance;

public class BalanceIdAndLoanerId {

    private final Long balanceId;

    private final Long loanerId;

    public BalanceIdAndLoanerId(Long balanceId, Long loanerId) {
        this.balanceId = balanceId;
        this.loanerId = loanerId;
    }

    public Long getBalanceId() {
        return balanceId;
    }

    public Long getLoanerId() {
        return loanerId;
    }
}
