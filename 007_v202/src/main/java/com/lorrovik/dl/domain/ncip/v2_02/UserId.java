/*
 * JAXB data holder used by the message classes that reference a user, such as the transaction and
 * notice messages. Under FIELD access the unmarshaller sets the four fields directly, and the
 * accessors only pass values through.
 */
package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Identifier value, optionally qualified by the owning agency and the identifier type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "agencyId",
    "userIdentifierType",
    "userIdentifierValue",
    "ext"
})
@XmlRootElement(name = "UserId")
public class UserId {

    // Both qualifiers are SchemeValuePair elements, written before the value as propOrder
    // requires.
    @XmlElement(name = "AgencyId")
    protected SchemeValuePair agencyId;
    @XmlElement(name = "UserIdentifierType")
    protected SchemeValuePair userIdentifierType;
    // The element text is taken as-is. The setter does not trim, check for empty text or reject
    // null, and a null value is left out when marshalling despite required = true.
    @XmlElement(name = "UserIdentifierValue", required = true)
    protected String userIdentifierValue;
    @XmlElement(name = "Ext")
    protected Ext ext;

    public SchemeValuePair getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(final SchemeValuePair value) {
        this.agencyId = value;
    }

    public SchemeValuePair getUserIdentifierType() {
        return userIdentifierType;
    }

    public void setUserIdentifierType(final SchemeValuePair value) {
        this.userIdentifierType = value;
    }

    public String getUserIdentifierValue() {
        return userIdentifierValue;
    }

    public void setUserIdentifierValue(final String value) {
        this.userIdentifierValue = value;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(final Ext value) {
        this.ext = value;
    }

}
