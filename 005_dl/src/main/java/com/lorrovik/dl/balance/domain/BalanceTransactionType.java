/*
 * Kinds of balance transaction, with membership checks against one type, several types or a
 * collection.
 */
package com.lorrovik.dl.balance.domain;

import java.util.Collection;
import java.util.EnumSet;

public enum BalanceTransactionType {
    CREATION,
    REDUCTION,
    CANCELLATION,
    PAYMENT,
    PAYMENT_REDUCTION,
    REIMBURSEMENT,

    WRITE_OFF,
    WRITE_OFF_REDUCTION;

    public boolean in(final BalanceTransactionType type) {
        return this == type;
    }

    /**
     * Builds an EnumSet, so a null first argument throws; repeated values are harmless.
     */
    public boolean in(final BalanceTransactionType type, final BalanceTransactionType... types) {
        return in(EnumSet.of(type, types));
    }

    public boolean in(final Collection<BalanceTransactionType> types) {
        return types.contains(this);
    }

}
