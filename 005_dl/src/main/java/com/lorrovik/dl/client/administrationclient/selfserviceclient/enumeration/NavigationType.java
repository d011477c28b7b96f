package com.lorrovik.dl.client.administrationclient.selfserviceclient.enumeration;

/**
 * Why a navigation event was raised, so handlers can react differently to the same target screen.
 */
public enum NavigationType {
	/**
	 * If user pressed one of the buttons of the header
	 */
	BUTTON_PRESSED,

	/**
	 * If something was handled and we come from a different place with this info
	 */
	BARCODE_SCANNED,

	/**
	 * If a method in other class need to trigger navigation
	 */
	REDIRECT,

	/**
	 * If the interaction timer timed out and the SSC needs to be redirect.
	 */
	TIMEOUT_REDIRECT,
}
