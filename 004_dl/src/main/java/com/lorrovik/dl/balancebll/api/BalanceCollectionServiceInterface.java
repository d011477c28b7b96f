package com.lorrovik.dl.balancebll.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.balance.domain.BalanceEntity;

import java.util.List;

/**
 * Service for sending balances to collection and closing collection on them, working on
 * {@link com.lorrovik.dl.balance.domain.BalanceEntity}.
 */
public interface BalanceCollectionServiceInterface {

    /**
     * Takes balance ids and returns the entities now marked as sent to collection.
     */
    List<BalanceEntity> setSendToCollectionOnBalances(List<Long> balancesId);

    /**
     * Same as setSendToCollectionOnBalances but works on entities already loaded.
     */
    List<BalanceEntity> setSendToCollectionOnBalanceEntities(List<BalanceEntity> activeBalances);

    /**
     * Closes collection on a single balance and returns the updated entity.
     */
    BalanceEntity closeCollectionBalance(AgencyId agencyId, Long balanceId);


}
