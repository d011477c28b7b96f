/*
 * Maps each unfilled reason between its enum constant, a string value and a numeric code held as a
 * string. Both lookups scan values() in declaration order and ignore letter case. An unknown or
 * null input throws IllegalArgumentException, which names the input.
 */
package com.lorrovik.dl.reservationregistry.domain;

import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;

/**
 * Reasons why an inter library reservation got unfilled, each with a string value and a numeric code.
 * Lookups return the first matching entry in declaration order.
 */
public enum UnfilledReason {

	IN_USE_ON_LOAN("InUseOnLoan", "1"),
	IN_PROCESS("InProcess", "2"),
	LOST("Lost", "3"),
	NON_CIRCULATING("NonCirculating", "4"),
	NOT_OWNED("NotOwned", "5"),
	ON_ORDER("OnOrder", "6"),
	VOLUME_ISSUE_NOT_YET_AVAILABLE("VolumeIssueNotYetAvailable", "7"),
	AT_BINDRY("AtBindry", "8"),
	LACKING("Lacking", "9"),
	NOT_ON_SHELF("NotOnShelf", "10"),
	ON_RESERVE("OnReserve", "11"),
	POOR_CONDITION("PoorCondition", "12"),
	COSTS_EXCEEDS_LIMIT("CostsExceedsLimit", "13"),
	CHARGES("Charges", "14"),
	PREPAYMENT_REQUIRED("PrepaymentRequired", "15"),
	LACKS_COPYRIGHT_COMPLIANCE("LacksCopyrightCompliance", "16"),
	NOT_FOUND_AS_CITED("NotFoundAsCited", "17"),
	LOCATIONS_NOT_FOUND("LocationsNotFound", "18"),
	ON_HOLD("OnHold", "19"),
	POLICY_PROBLEM("PolicyProblem", "20"),
	MANDATORY_MESSAGING_NOT_SUPPORTED("MandatoryMessagingNotSupported", "21"),
	EXPIRY_NOT_SUPPORTED("ExpiryNotSupported", "22"),
	REQUESTED_DELIVERY_SERVICES_NOT_SUPPORTED("RequestedDeliveryServicesNotSupported", "23"),
	PREFERRED_DELIVERY_TIME_NOT_POSSIBLE("PreferredDeliveryTimeNotPossible", "24"),
	CRITICAL_EXTENSION_NOT_SUPPORTED("CriticalExtensionNotSupported", "25"),
	OTHER("Other", "27"),
	RESPONDER_SPECIFIC("ResponderSpecific", "28"),

	// share their codes with entries above, so fromCode never returns them
	NOT_AVAILABLE_FOR_ILL("NotAvailableForIll", "20"),
	NOT_HELD("NotHeld", "5")
	;

	/**
	 * Value and code are set once by the constructor and never change.
	 */
	private final String value;
	private final String code;

	UnfilledReason(final String v, final String code) {
		this.value = v;
		this.code = code;
	}

	public String value() {
		return value;
	}

	public String code() {
		return code;
	}

	/**
	 * Matching ignores case, so "notheld" returns NOT_HELD; null matches no entry and throws.
	 */
	public static UnfilledReason fromValue(final String value) {
		return Stream.of(UnfilledReason.values())
				.filter(to -> StringUtils.equalsIgnoreCase(to.value(), value))
				.findFirst().orElseThrow(() -> new IllegalArgumentException(String.format("Unknown unfilled reason value: %s", value)));
	}

	/**
	 * Codes "5" and "20" each appear twice, and the scan stops at the first: fromCode("5") returns
	 * NOT_OWNED and fromCode("20") returns POLICY_PROBLEM.
	 */
	public static UnfilledReason fromCode(final String code) {
		return Stream.of(UnfilledReason.values())
				.filter(to -> StringUtils.equalsIgnoreCase(to.code(), code))
				.findFirst().orElseThrow(() -> new IllegalArgumentException(String.format("Unknown unfilled reason code: %s", code)));
	}
}
