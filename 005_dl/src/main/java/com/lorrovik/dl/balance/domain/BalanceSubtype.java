/*
 * Maps each balance subtype to its parent BalanceType: COMPENSATION to COMPENSATION, and the five
 * other subtypes to FEE.
 */
package com.lorrovik.dl.balance.domain;

public enum BalanceSubtype {
    COMPENSATION(BalanceType.COMPENSATION),
    OVERDUE_LOAN_FEE(BalanceType.FEE),
    BALANCE_REMINDER_FEE(BalanceType.FEE),
    RESERVATION_FEE(BalanceType.FEE),
    SERVICE_FEE(BalanceType.FEE),
    OVERDUE_LOAN_REMINDER_FEE(BalanceType.FEE);

    private final BalanceType balanceType;

    BalanceSubtype(final BalanceType balanceType) {
        this.balanceType = balanceType;
    }

    public BalanceType getBalanceType() {
        return balanceType;
    }

}
