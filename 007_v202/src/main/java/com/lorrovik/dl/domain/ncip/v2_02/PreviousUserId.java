/*
 * Binds a PreviousUserId element: an identifier value scoped by a required AgencyId, with optional
 * dates bounding when it was valid. JAXB sets the protected fields directly, and propOrder fixes
 * the output order. The accessors add no checks.
 */
package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.time.LocalDateTime;

/**
 * A user identifier that was valid earlier.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "agencyId",
    "userIdentifierValue",
    "validFromDate",
    "validToDate",
    "ext"
})
@XmlRootElement(name = "PreviousUserId")
public class PreviousUserId {

    @XmlElement(name = "AgencyId", required = true)
    protected SchemeValuePair agencyId;
    // A plain string kept exactly as sent; nothing here trims or normalises it, so any comparison
    // with current identifiers has to allow for that.
    @XmlElement(name = "UserIdentifierValue", required = true)
    protected String userIdentifierValue;
    // Converted by Adapter1. Either date may be null, and nothing checks that ValidFromDate falls
    // on or before ValidToDate, so a reversed range is stored and marshalled as given.
    @XmlElement(name = "ValidFromDate", type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected LocalDateTime validFromDate;
    @XmlElement(name = "ValidToDate", type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected LocalDateTime validToDate;
    @XmlElement(name = "Ext")
    protected Ext ext;

    // Returns null when the element was absent and the unmarshaller did not validate, despite the
    // required mark.
    public SchemeValuePair getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(final SchemeValuePair value) {
        this.agencyId = value;
    }

    public String getUserIdentifierValue() {
        return userIdentifierValue;
    }

    public void setUserIdentifierValue(final String value) {
        this.userIdentifierValue = value;
    }

    public LocalDateTime getValidFromDate() {
        return validFromDate;
    }

    public void setValidFromDate(final LocalDateTime value) {
        this.validFromDate = value;
    }

    public LocalDateTime getValidToDate() {
        return validToDate;
    }

    public void setValidToDate(final LocalDateTime value) {
        this.validToDate = value;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(final Ext value) {
        this.ext = value;
    }

}
