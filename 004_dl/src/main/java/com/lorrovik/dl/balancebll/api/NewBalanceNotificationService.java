/*
 * Contract for passing a group of newly created balances on for notification.
 */
package com.lorrovik.dl.balancebll.api;

import com.lorrovik.dl.balance.domain.BalanceEntity;

import java.util.Collection;

public interface NewBalanceNotificationService {
	void notifyNewBalances(Collection<? extends BalanceEntity> newBalances);
}
