/*
 * Maps the schema's error-type strings to enum constants. JAXB uses the @XmlEnumValue text on both
 * read and write, and value() and fromValue() give the same mapping to Java callers.
 */
package com.lorrovik.dl.ill.generated.iso18626;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Kind of error reported in a confirmation message.
 */
@XmlType(name = "type_errorType")
@XmlEnum
public enum TypeErrorType {

    @XmlEnumValue("UnsupportedActionType")
    UNSUPPORTED_ACTION_TYPE("UnsupportedActionType"),
    @XmlEnumValue("UnsupportedReasonForMessageType")
    UNSUPPORTED_REASON_FOR_MESSAGE_TYPE("UnsupportedReasonForMessageType"),
    @XmlEnumValue("UnrecognisedDataElement")
    UNRECOGNISED_DATA_ELEMENT("UnrecognisedDataElement"),
    @XmlEnumValue("UnrecognisedDataValue")
    UNRECOGNISED_DATA_VALUE("UnrecognisedDataValue"),
    @XmlEnumValue("BadlyFormedMessage")
    BADLY_FORMED_MESSAGE("BadlyFormedMessage");
    private final String value;

    TypeErrorType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans the constants in order and compares with case-sensitive equals.
     * fromValue("BadlyFormedMessage") gives BADLY_FORMED_MESSAGE, while "badlyformedmessage" or
     * null throws IllegalArgumentException.
     */
    public static TypeErrorType fromValue(String v) {
        for (TypeErrorType c : TypeErrorType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
