/*
 * Callback that receives a balance entity before it is persisted.
 */
package com.lorrovik.dl.balance.api;

import com.lorrovik.dl.balance.domain.BalanceEntity;

public interface BalancePrePersistListener {

    void onPrePersist(BalanceEntity balanceEntity);
}
