/*
 * Contract for write-off and payment on a balance chosen by id. Each operation has a reduce
 * counterpart taking the balance id and a time; the forward calls return the balance entity and
 * the reduce calls return a transaction entity.
 */
package com.lorrovik.dl.balancebll.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.balance.domain.BalanceEntity;
import com.lorrovik.dl.balance.domain.BalanceTransactionEntity;
import com.lorrovik.dl.domain.money.Money;

import java.time.LocalDateTime;

public interface OirBalanceService {
	BalanceEntity writeOff(Long balanceId, Money amount, LocalDateTime writeOffDate);
	BalanceTransactionEntity reduceWriteOff(Long balanceId, LocalDateTime time);

	BalanceEntity payment(AgencyId agencyId, Long balanceId, Money amount, LocalDateTime paymentDate);
	BalanceTransactionEntity reducePayment(Long balanceId, LocalDateTime time);
}
