package com.lorrovik.dl.stockmanagement.domain;

/**
 * Material reservation usage states of material.
 */
public enum MaterialUsageState {
	/**
	 * Stated when there is no reservation regarding the material.
	 */
	NONE,

	/**
	 * Set when another patron put the reservation at the material.
	 */
	RESERVED,

	/**
	 * State if another patron from another branch put the reservation at the
	 * material.
	 */
	RESERVED_ANOTHER_BRANCH,

	/**
	 * State if the reservation was at the branch of the serial number and a branch delivery
	 * is necessary to transport the material to the correct branch.
	 */
	SEND_TO_BRANCH,

	/**
	 * This state defines a temporary loan for inter library loans purposes.<br>
	 * This loaned out material wont be collected but goes from the remote party.<br>
	 */
	ILL_OWN_LIBRARY_LOANER,

	/**
	 * This state defines the reservation of a material that a patron from another library reserved and waits for it.<br>
	 * This material has to get send back.
	 */
	ILL_RETURN_TO_SUPPLYING,
	/**
	 * Both SIP2 states have no Javadoc; their handling is defined wherever they are checked.
	 */
	SIP2_LEAVE_ON_BRANCH,
	SIP2_READY_FOR_PICKUP;

	/**
	 * With no arguments this returns false.
	 */
	public boolean in(MaterialUsageState... states) {
		for (MaterialUsageState state : states) {
			if (this == state) {
				return true;
			}
		}
		return false;
	}
}
