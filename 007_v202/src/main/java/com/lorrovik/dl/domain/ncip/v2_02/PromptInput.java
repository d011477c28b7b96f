/*
 * Holds the two coded values that describe what an authentication prompt asks the user to enter,
 * plus an optional sensitivity flag and Ext, so that JAXB can read and write them as a PromptInput
 * element. With field access, JAXB reads and writes the fields directly rather than through the
 * accessors, and propOrder fixes the XML element order to match the field list.
 */
package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Kind and format of the input an authentication prompt expects.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "authenticationInputType",
    "authenticationDataFormatType",
    "sensitiveDataFlag",
    "ext"
})
@XmlRootElement(name = "PromptInput")
public class PromptInput {

    // Marked required, which records the schema rule only; if the field is left null, JAXB omits
    // the element when marshalling instead of failing.
    @XmlElement(name = "AuthenticationInputType", required = true)
    protected SchemeValuePair authenticationInputType;
    @XmlElement(name = "AuthenticationDataFormatType", required = true)
    protected SchemeValuePair authenticationDataFormatType;
    // Optional; stays null when the element is absent from the input.
    @XmlElement(name = "SensitiveDataFlag")
    protected SensitiveDataFlag sensitiveDataFlag;
    @XmlElement(name = "Ext")
    protected Ext ext;

    public SchemeValuePair getAuthenticationInputType() {
        return authenticationInputType;
    }

    public void setAuthenticationInputType(final SchemeValuePair value) {
        this.authenticationInputType = value;
    }

    public SchemeValuePair getAuthenticationDataFormatType() {
        return authenticationDataFormatType;
    }

    public void setAuthenticationDataFormatType(final SchemeValuePair value) {
        this.authenticationDataFormatType = value;
    }

    public SensitiveDataFlag getSensitiveDataFlag() {
        return sensitiveDataFlag;
    }

    public void setSensitiveDataFlag(final SensitiveDataFlag value) {
        this.sensitiveDataFlag = value;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(final Ext value) {
        this.ext = value;
    }

}
