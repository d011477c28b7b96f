/*
 * Gives a message status of OK or ERROR, where the XML text is the constant name itself.
 */
package com.lorrovik.dl.ill.generated.iso18626;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for type_messageStatus enumeration.
 */
@XmlType(name = "type_messageStatus")
@XmlEnum
public enum TypeMessageStatus {

	OK, ERROR;

	public String value() {
		return name();
	}

	/**
	 * Uses Enum.valueOf: "OK" maps to OK, any other text throws IllegalArgumentException, and null
	 * throws NullPointerException.
	 */
	public static TypeMessageStatus fromValue(String v) {
		return valueOf(v);
	}

}
