package com.lorrovik.dl.client.administrationclient.selfserviceclient.enumeration;

/**
 * Enumeration of all available barcodes which perform actions in the self service client
 *
 */
public enum BarcodeActions {

	/**
	 * Barcode which navigates to the homescreen
	 */
	HOME("006"),
	/**
	 * Barcode which navigates to the checkin screen
	 */
	CHECKIN("010"),
	/**
	 * Barcode which navigates to the checkout screen
	 */
	CHECKOUT("009"),
	/**
	 * Barcode which navigates to the status screen
	 */
	STATUS("020"),
	/**
	 * Barcode which prints the visible figures to the checkout
	 */
	PRINT("007");

	/**
	 * The fixed code scanned to trigger this action, compared by exact string equality, so leading
	 * zeros matter.
	 */
	private final String barcode;

	private BarcodeActions(final String barcode) {
		this.barcode = barcode;
	}

	/**
	 * @return A string representation of the barcode.
	 */
	public String getBarcode() {
		return barcode;
	}

	/**
	 * Returns true only when the string equals one of the five action codes exactly; a null
	 * barcode throws NullPointerException because equals is called on it. A new constant must also
	 * be added here to be recognised.
	 */
	public static boolean isBarcodeAction(final String barcode) {
		return barcode.equals(HOME.getBarcode())
			|| barcode.equals(CHECKIN.getBarcode())
			|| barcode.equals(CHECKOUT.getBarcode())
			|| barcode.equals(STATUS.getBarcode())
			|| barcode.equals(PRINT.getBarcode());
	}

}
