/*
 * Maps the four allowed FeeType strings to enum constants, and each constant keeps its exact XML
 * text for the conversion back.
 */
package com.lorrovik.dl.xml.schemas.configuration.balanceeventbasedfeeconfiguration;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "OverdueLoanFeeType")
@XmlEnum
public enum OverdueLoanFeeType {

    @XmlEnumValue("unit")
    UNIT("unit"),
    @XmlEnumValue("manual")
    MANUAL("manual"),
    @XmlEnumValue("transaction")
    TRANSACTION("transaction"),
    @XmlEnumValue("transaction_deprecated")
    TRANSACTION_DEPRECATED("transaction_deprecated");

    private final String value;

    OverdueLoanFeeType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans all constants and compares the exact, case-sensitive text, so "manual" gives MANUAL
     * while "Manual" matches nothing.
     */
    public static OverdueLoanFeeType fromValue(String v) {
        for (OverdueLoanFeeType c: OverdueLoanFeeType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Any unmatched text, including null, ends here with the input as the exception message.
        throw new IllegalArgumentException(v);
    }

}
