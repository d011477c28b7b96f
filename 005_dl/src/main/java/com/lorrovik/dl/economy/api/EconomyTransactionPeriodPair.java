/*
 * Couples a transaction with the DTO of its period; it serves as the request body and result of
 * transaction creation and as the result of closing a transaction.
 */
package com.lorrovik.dl.economy.api;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.economy.api.domain.EconomyTransactionEntity;

import java.util.Objects;

public class EconomyTransactionPeriodPair extends POJO {
    private EconomyTransactionEntity transaction;

    private EconomyPeriodDTO period;

    /**
     * The no-argument constructor and setters let a JSON binder fill the pair field by field, and
     * they accept nulls that the two-argument constructor rejects.
     */
    public EconomyTransactionPeriodPair() {
    }

    public EconomyTransactionPeriodPair(EconomyTransactionEntity transaction, EconomyPeriodDTO period) {
        Objects.requireNonNull(transaction);
        Objects.requireNonNull(period);

        this.transaction = transaction;
        this.period = period;
    }

    public EconomyPeriodDTO getPeriod() {
        return period;
    }

    public EconomyTransactionEntity getTransaction() {
        return transaction;
    }

    public void setPeriod(EconomyPeriodDTO period) {
        this.period = period;
    }

    public void setTransaction(EconomyTransactionEntity transaction) {
        this.transaction = transaction;
    }
}
