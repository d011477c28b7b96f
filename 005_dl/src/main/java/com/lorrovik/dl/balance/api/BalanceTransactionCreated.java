/*
 * Event value that carries a newly created balance transaction, returned unchanged by its getter.
 */
package com.lorrovik.dl.balance.api;

import com.lorrovik.dl.balance.domain.BalanceTransactionEntity;

public class BalanceTransactionCreated {

    private final BalanceTransactionEntity balanceTransactionEntity;

    public BalanceTransactionCreated(BalanceTransactionEntity balanceTransactionEntity) {
        this.balanceTransactionEntity = balanceTransactionEntity;
    }

    public BalanceTransactionEntity getBalanceTransactionEntity() {
        return balanceTransactionEntity;
    }

}
