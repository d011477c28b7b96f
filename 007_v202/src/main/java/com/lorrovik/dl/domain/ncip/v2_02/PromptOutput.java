/*
 * Carries the prompt text and its coded type as a PromptOutput element that JAXB binds through the
 * fields, in the element order given by propOrder; the accessors only read and write with no
 * checks.
 */
package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Text of an authentication prompt and its type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "authenticationPromptData",
    "authenticationPromptType",
    "ext"
})
@XmlRootElement(name = "PromptOutput")
public class PromptOutput {

    // Plain string content whose special characters are escaped by the XML writer; a null leaves
    // this required element out of the output.
    @XmlElement(name = "AuthenticationPromptData", required = true)
    protected String authenticationPromptData;
    @XmlElement(name = "AuthenticationPromptType", required = true)
    protected SchemeValuePair authenticationPromptType;
    @XmlElement(name = "Ext")
    protected Ext ext;

    public String getAuthenticationPromptData() {
        return authenticationPromptData;
    }

    public void setAuthenticationPromptData(final String value) {
        this.authenticationPromptData = value;
    }

    public SchemeValuePair getAuthenticationPromptType() {
        return authenticationPromptType;
    }

    public void setAuthenticationPromptType(final SchemeValuePair value) {
        this.authenticationPromptType = value;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(final Ext value) {
        this.ext = value;
    }

}
