/*
 * Lists the states a request can reach on the supplier side, each constant tied to its XML text;
 * StatusInfo holds one of these as its required status.
 */
package com.lorrovik.dl.ill.generated.iso18626;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for type_status enumeration.
 */
@XmlType(name = "type_status")
@XmlEnum
public enum TypeStatus {

	/**
	 * The Java constant names differ from the XML text, so lookups from XML have to go through
	 * value and fromValue rather than name and valueOf.
	 */
	@XmlEnumValue("RequestReceived")
	REQUEST_RECEIVED("RequestReceived"), @XmlEnumValue("ExpectToSupply")
	EXPECT_TO_SUPPLY("ExpectToSupply"), @XmlEnumValue("WillSupply")
	WILL_SUPPLY("WillSupply"), @XmlEnumValue("Loaned")
	LOANED("Loaned"), @XmlEnumValue("Overdue")
	OVERDUE("Overdue"), @XmlEnumValue("Recalled")
	RECALLED("Recalled"), @XmlEnumValue("RetryPossible")
	RETRY_POSSIBLE("RetryPossible"), @XmlEnumValue("Unfilled")
	UNFILLED("Unfilled"), @XmlEnumValue("CopyCompleted")
	COPY_COMPLETED("CopyCompleted"), @XmlEnumValue("LoanCompleted")
	LOAN_COMPLETED("LoanCompleted"), @XmlEnumValue("CompletedWithoutReturn")
	COMPLETED_WITHOUT_RETURN("CompletedWithoutReturn"), @XmlEnumValue("Cancelled")
	CANCELLED("Cancelled");
	private final String value;

	TypeStatus(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Walks all constants in declaration order and returns the one whose text equals the input
	 * exactly, for example "LoanCompleted" gives LOAN_COMPLETED; otherwise it throws
	 * IllegalArgumentException with the input as message.
	 */
	public static TypeStatus fromValue(String v) {
		for (TypeStatus c : TypeStatus.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
