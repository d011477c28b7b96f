/*
 * Fires a CDI BalanceTransactionCreated event carrying the stored entity right after each
 * BalanceTransactionEntity insert.
 */
package com.lorrovik.dl.balance.domain;

import com.lorrovik.dl.balance.api.BalanceTransactionCreated;

import jakarta.enterprise.event.Event;
import jakarta.inject.Inject;
import jakarta.persistence.PostPersist;

public class BalanceTransactionEntityListener {

    @Inject
    private Event<BalanceTransactionCreated> event;

    @PostPersist
    private void onPostPersist(final BalanceTransactionEntity balanceTransaction) {
        // Skips firing when the listener was created without CDI injection.
        if (event != null) {
            event.fire(new BalanceTransactionCreated(balanceTransaction));
        }
    }

}
