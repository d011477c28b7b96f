/*
 * Binds one AuthenticationInput element: the input data as plain text, a SchemeValuePair naming
 * its format, another naming its type, and an optional Ext. JAXB fills the fields directly in the
 * propOrder sequence. AddUserFields holds a list of these.
 */
package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "authenticationInputData",
    "authenticationDataFormatType",
    "authenticationInputType",
    "ext"
})
@XmlRootElement(name = "AuthenticationInput")
public class AuthenticationInput {

    // Kept as an unconverted String, so whatever text the element carries is stored as is. The
    // three required flags are schema metadata that the setters do not check.
    @XmlElement(name = "AuthenticationInputData", required = true)
    protected String authenticationInputData;
    @XmlElement(name = "AuthenticationDataFormatType", required = true)
    protected SchemeValuePair authenticationDataFormatType;
    @XmlElement(name = "AuthenticationInputType", required = true)
    protected SchemeValuePair authenticationInputType;
    @XmlElement(name = "Ext")
    protected Ext ext;

    public String getAuthenticationInputData() {
        return authenticationInputData;
    }

    public void setAuthenticationInputData(final String value) {
        this.authenticationInputData = value;
    }

    // Returns the pair written as AuthenticationDataFormatType, which propOrder places between the
    // input data and the input type.
    public SchemeValuePair getAuthenticationDataFormatType() {
        return authenticationDataFormatType;
    }

    public void setAuthenticationDataFormatType(final SchemeValuePair value) {
        this.authenticationDataFormatType = value;
    }

    public SchemeValuePair getAuthenticationInputType() {
        return authenticationInputType;
    }

    public void setAuthenticationInputType(final SchemeValuePair value) {
        this.authenticationInputType = value;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(final Ext value) {
        this.ext = value;
    }

}
