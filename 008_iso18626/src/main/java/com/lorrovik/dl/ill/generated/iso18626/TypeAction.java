/*
 * Lists the actions a requesting agency can ask for, each constant paired with the exact text used
 * in XML.
 */
package com.lorrovik.dl.ill.generated.iso18626;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for type_action enumeration.
 */
@XmlType(name = "type_action")
@XmlEnum
public enum TypeAction {

	@XmlEnumValue("StatusRequest")
	STATUS_REQUEST("StatusRequest"), @XmlEnumValue("Received")
	RECEIVED("Received"), @XmlEnumValue("Cancel")
	CANCEL("Cancel"), @XmlEnumValue("Renew")
	RENEW("Renew"), @XmlEnumValue("ShippedReturn")
	SHIPPED_RETURN("ShippedReturn"), @XmlEnumValue("ShippedForward")
	SHIPPED_FORWARD("ShippedForward"), @XmlEnumValue("Notification")
	NOTIFICATION("Notification");
	private final String value;

	TypeAction(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Scans the constants and matches their XML text exactly and case-sensitively: "Renew" gives
	 * RENEW, while "renew" or null throws IllegalArgumentException carrying the input.
	 */
	public static TypeAction fromValue(String v) {
		for (TypeAction c : TypeAction.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
