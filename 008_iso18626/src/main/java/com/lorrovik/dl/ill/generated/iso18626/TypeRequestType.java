/*
 * Enum for the request-type strings. JAXB uses the @XmlEnumValue text, and value() and fromValue()
 * mirror that mapping for Java code.
 */
package com.lorrovik.dl.ill.generated.iso18626;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Whether a request is new, a retry of an earlier one, or a reminder.
 */
@XmlType(name = "type_requestType")
@XmlEnum
public enum TypeRequestType {

    @XmlEnumValue("New")
    NEW("New"),
    @XmlEnumValue("Retry")
    RETRY("Retry"),
    @XmlEnumValue("Reminder")
    REMINDER("Reminder");
    private final String value;

    TypeRequestType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive match: "Retry" gives RETRY, while "retry" or null throws
     * IllegalArgumentException.
     */
    public static TypeRequestType fromValue(String v) {
        for (TypeRequestType c : TypeRequestType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
