/*
 * Declares balance operations that act on balance ids: writing off a collection of balances,
 * flagging a list for collection, recording a payment with reference and time, and closing
 * collection, the last two returning a BalanceEntity.
 */
package com.lorrovik.dl.balancebll.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.balance.domain.BalanceEntity;
import com.lorrovik.dl.domain.money.Money;

import java.time.LocalDateTime;
import java.util.Collection;
import java.util.List;

public interface AgressoBalanceService {

    void writeOffBalances(Collection<Long> balanceIds);

    void setSendToCollectionOnBalances(List<Long> balanceIds);

    BalanceEntity payBalance(AgencyId agencyId, Long balanceId, Money amount, String paymentReference,
                             LocalDateTime paymentTime);

    BalanceEntity closeCollectionBalance(AgencyId agencyId, Long balanceId);

}
