/*
 * Wraps one offline checkout operation as a table row with a mutable running number. Material
 * number and return date are read from the wrapped operation, and updating the return date writes
 * through to it.
 */
package com.lorrovik.dl.client.administrationclient.offlineclient.checkout.model;

import com.lorrovik.dl.api.UIEditable;
import com.lorrovik.dl.offline.domain.OfflineOperation;

import java.time.LocalDate;

public final class CheckoutTableEntry implements UIEditable {

	/**
	 * 1-based position shown in the table; the presenter rewrites it after rows are removed.
	 */
	private int entryNumber;

	private final OfflineOperation offlineOperation;

	public CheckoutTableEntry(final int entryNumber, final OfflineOperation offlineOperation) {
		this.entryNumber = entryNumber;
		this.offlineOperation = offlineOperation;
	}

	public int getEntryNumber() {
		return entryNumber;
	}

	public void setEntryNumber(final int entryNumber) {
		this.entryNumber = entryNumber;
	}

	public String getMaterialNumber() {
		return offlineOperation.getMaterialNumber();
	}

	public LocalDate getReturnDate() {
		return offlineOperation.getReturnDate();
	}

	public OfflineOperation getOfflineOperation() {
		return offlineOperation;
	}

	public void updateReturnDate(final LocalDate newDate) {
		offlineOperation.setReturnDate(newDate);
	}

	public boolean isEditable() {
		return true;
	}

}
