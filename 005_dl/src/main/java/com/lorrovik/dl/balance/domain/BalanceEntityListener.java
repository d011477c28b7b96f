/*
 * JPA pre-persist callback that hands each BalanceEntity about to be inserted to every
 * BalancePrePersistListener bean resolved through CDI, before the insert is issued.
 */
package com.lorrovik.dl.balance.domain;

import com.lorrovik.dl.balance.api.BalancePrePersistListener;

import jakarta.enterprise.inject.Instance;
import jakarta.inject.Inject;
import jakarta.persistence.PrePersist;

public class BalanceEntityListener {

    /**
     * Instance lets zero, one or many listener beans resolve; when none resolve, forEach simply
     * does nothing.
     */
    @Inject
    private Instance<BalancePrePersistListener> listeners;

    @SuppressWarnings("unused")
    @PrePersist
    private void onPrePersist(BalanceEntity balanceEntity) {
        if(listeners == null) {
            // no listeners were injected
            return;
        }
        listeners.forEach(listener -> listener.onPrePersist(balanceEntity));
    }

}
