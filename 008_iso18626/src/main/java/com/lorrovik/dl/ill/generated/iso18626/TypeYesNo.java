/*
 * Gives a yes or no flag whose XML text is the single letter Y or N.
 */
package com.lorrovik.dl.ill.generated.iso18626;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for type_yesNo enumeration.
 */
@XmlType(name = "type_yesNo")
@XmlEnum
public enum TypeYesNo {

	Y, N;

	public String value() {
		return name();
	}

	/**
	 * Uses Enum.valueOf, so lowercase letters throw IllegalArgumentException and null throws
	 * NullPointerException.
	 */
	public static TypeYesNo fromValue(String v) {
		return valueOf(v);
	}

}
