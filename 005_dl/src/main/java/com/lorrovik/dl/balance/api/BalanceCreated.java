/*
 * Event value that carries a newly created balance entity, exposed unchanged through its single
 * getter.
 */
package com.lorrovik.dl.balance.api;

import com.lorrovik.dl.balance.domain.BalanceEntity;

public class BalanceCreated {

    private final BalanceEntity balanceEntity;

    public BalanceCreated(BalanceEntity balanceEntity) {
        this.balanceEntity = balanceEntity;
    }

    public BalanceEntity getBalanceEntity() {
        return balanceEntity;
    }

}
