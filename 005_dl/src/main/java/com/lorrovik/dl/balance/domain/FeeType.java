/*
 * Fee kinds, each bound to one BalanceSubtype passed to its constructor and read back through
 * getBalanceSubtype; the mapping is fixed per constant.
 */
package com.lorrovik.dl.balance.domain;

public enum FeeType {
    OVERDUE_LOAN(BalanceSubtype.OVERDUE_LOAN_FEE),
    BALANCE_REMINDER(BalanceSubtype.BALANCE_REMINDER_FEE),
    RESERVATION(BalanceSubtype.RESERVATION_FEE),
    SERVICE(BalanceSubtype.SERVICE_FEE),
    OVERDUE_LOAN_REMINDER(BalanceSubtype.OVERDUE_LOAN_REMINDER_FEE);

    private final BalanceSubtype balanceSubtype;

    FeeType(final BalanceSubtype balanceSubtype) {
        this.balanceSubtype = balanceSubtype;
    }

    public BalanceSubtype getBalanceSubtype() {
        return balanceSubtype;
    }
}
