/*
 * Read-only view of a balance's editable values, its id and version.
 */
package com.lorrovik.dl.balancebll.api;

import com.lorrovik.dl.domain.money.Money;

public interface UpdatableBalance {
	Long getBalanceId();
	long getVersion();

	String getText();
	String getNote();

	Money getRemainingAmountForEdit();

	String getReasonForChange();
}
