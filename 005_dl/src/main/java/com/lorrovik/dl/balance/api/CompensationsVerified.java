/*
 * Event value listing compensations that have become verified, built from either a collection or a
 * single compensation.
 */
package com.lorrovik.dl.balance.api;

import com.lorrovik.dl.balance.domain.BalanceCompensationEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class CompensationsVerified {

    private final Collection<BalanceCompensationEntity> balanceCompensationEntities;

    public CompensationsVerified(Collection<BalanceCompensationEntity> balanceCompensationEntities) {
        // Copies the given collection into a new ArrayList, so later changes to the caller's
        // collection do not reach this event.
        this.balanceCompensationEntities = new ArrayList<>(balanceCompensationEntities);
    }

    public CompensationsVerified(BalanceCompensationEntity balanceCompensationEntities) {
        // A single compensation is wrapped in an immutable singleton list, so in this case the
        // getter's collection cannot be modified.
        this.balanceCompensationEntities = Collections.singletonList(balanceCompensationEntities);
    }

    public Collection<BalanceCompensationEntity> getBalanceCompensationEntities() {
        return balanceCompensationEntities;
    }
}
