/*
 * Event value that names a deleted balance by id together with its transaction ids; the list is
 * stored as passed, not copied.
 */
package com.lorrovik.dl.balance.api;

import java.util.List;

public class BalanceDeleted {

    private final Long id;

    private final List<Long> transactionIds;

    public BalanceDeleted(Long id, List<Long> transactionIds) {
        this.id = id;
        this.transactionIds = transactionIds;
    }

    public Long getId() {
        return id;
    }

    public List<Long> getTransactionIds() {
        return transactionIds;
    }
}
