package com.lorrovik.dl.ill.generated.iso18626;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Why a supplying agency sends a message: in answer to a request or action of the requester, or on
 * its own (status change, notification).
 */
@XmlType(name = "type_reasonForMessage")
@XmlEnum
public enum TypeReasonForMessage {

    /**
     * The wire form is the quoted string, not the constant name. Changing a string breaks binding
     * in both directions.
     */
    @XmlEnumValue("RequestResponse")
    REQUEST_RESPONSE("RequestResponse"),
    @XmlEnumValue("StatusRequestResponse")
    STATUS_REQUEST_RESPONSE("StatusRequestResponse"),
    @XmlEnumValue("RenewResponse")
    RENEW_RESPONSE("RenewResponse"),
    @XmlEnumValue("CancelResponse")
    CANCEL_RESPONSE("CancelResponse"),
    @XmlEnumValue("StatusChange")
    STATUS_CHANGE("StatusChange"),
    @XmlEnumValue("Notification")
    NOTIFICATION("Notification");
    private final String value;

    TypeReasonForMessage(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Linear scan over the six constants with exact, case-sensitive matching. Null or unknown text
     * throws IllegalArgumentException with the input as message.
     */
    public static TypeReasonForMessage fromValue(String v) {
        for (TypeReasonForMessage c : TypeReasonForMessage.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
