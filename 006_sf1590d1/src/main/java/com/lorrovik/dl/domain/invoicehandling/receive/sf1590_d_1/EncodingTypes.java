/*
 * Binds the one XML encoding value base64 to BASE_64: value() gives the XML text, and fromValue
 * maps that text back to the constant.
 */
package com.lorrovik.dl.domain.invoicehandling.receive.sf1590_d_1;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Transfer encoding of the content of a Base64Container; the container's text is always base64.
 */
@XmlType(name = "encodingTypes", namespace = "urn:kombit:oir:1.0")
@XmlEnum
public enum EncodingTypes {

    @XmlEnumValue("base64")
    BASE_64("base64");
    private final String value;

    EncodingTypes(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Uses an exact equals match, so only lowercase base64 succeeds; BASE64, an empty string or
     * null ends in IllegalArgumentException.
     */
    public static EncodingTypes fromValue(String v) {
        for (EncodingTypes c: EncodingTypes.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
