package com.lorrovik.dl.client.administrationclient.selfserviceclient.enumeration;

/**
 * Which way the loaner is identifying on the login view.
 */
public enum LoginViewState {
	/**
	 * Loaner scans a barcode to login, this is the default state for the login
	 * view
	 */
	SCAN_LOANER,

	/**
	 * Loaner types a pin to login
	 */
	ENTER_PIN,

	/**
	 * Loaner logs in with uni login
	 */
	UNI_LOGIN
}
