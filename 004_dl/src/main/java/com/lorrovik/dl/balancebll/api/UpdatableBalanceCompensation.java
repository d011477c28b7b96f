/*
 * Extends the balance view with compensation costs and two status flags.
 */
package com.lorrovik.dl.balancebll.api;

import com.lorrovik.dl.domain.money.Money;

public interface UpdatableBalanceCompensation extends UpdatableBalance {
	Money getHandlingCost();
	Money getMaterialCost();
	boolean isVerified();
	boolean isCompensationAcknowledgedByPatron();
}
