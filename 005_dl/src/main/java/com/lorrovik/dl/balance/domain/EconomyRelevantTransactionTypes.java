/*
 * Holds two fixed sets of transaction types, meant for BalanceTransactionType.in(Collection).
 */
package com.lorrovik.dl.balance.domain;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

public final class EconomyRelevantTransactionTypes {

    public static final Set<BalanceTransactionType> PRE_ACCOUNTING = Collections.unmodifiableSet(EnumSet.of(
        BalanceTransactionType.CREATION,
        BalanceTransactionType.REDUCTION,
        BalanceTransactionType.CANCELLATION,
        BalanceTransactionType.REIMBURSEMENT
    ));
    /**
     * REIMBURSEMENT is in both sets. Both sets are unmodifiable, so add or remove throws
     * UnsupportedOperationException.
     */
    public static final Set<BalanceTransactionType> POST_ACCOUNTING = Collections.unmodifiableSet(EnumSet.of(
        BalanceTransactionType.PAYMENT,
        BalanceTransactionType.PAYMENT_REDUCTION,
        BalanceTransactionType.REIMBURSEMENT
    ));

    private EconomyRelevantTransactionTypes() {
    }

}
