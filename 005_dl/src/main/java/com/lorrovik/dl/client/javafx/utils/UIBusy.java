package com.lorrovik.dl.client.javafx.utils;

/**
 * CDI event: the UI becomes busy (true) or free again (false); {@link UIBusyBean} observes it.
 */
public class UIBusy {

	/**
	 * Immutable, so every observer reads the same value.
	 */
	private final boolean busy;

	public UIBusy(boolean busy) {
		this.busy = busy;
	}

	public boolean isBusy() {
		return busy;
	}
}
