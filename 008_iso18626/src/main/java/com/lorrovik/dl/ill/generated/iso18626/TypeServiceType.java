/*
 * Lists whether a copy, a loan or either is wanted, mapping each constant to its XML text.
 */
package com.lorrovik.dl.ill.generated.iso18626;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for type_serviceType enumeration.
 */
@XmlType(name = "type_serviceType")
@XmlEnum
public enum TypeServiceType {

	@XmlEnumValue("Copy")
	COPY("Copy"), @XmlEnumValue("Loan")
	LOAN("Loan"), @XmlEnumValue("CopyOrLoan")
	COPY_OR_LOAN("CopyOrLoan");
	private final String value;

	TypeServiceType(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Exact, case-sensitive match on the XML text, so "CopyOrLoan" gives COPY_OR_LOAN; unknown
	 * text or null throws IllegalArgumentException.
	 */
	public static TypeServiceType fromValue(String v) {
		for (TypeServiceType c : TypeServiceType.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
