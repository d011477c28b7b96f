/*
 * Binds a RequestId element: a required identifier string with an optional agency and identifier
 * type, both coded SchemeValuePair values, plus Ext. JAXB works on the fields directly and writes
 * them in propOrder order, so the agency and type come before the value.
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
    "requestIdentifierType",
    "requestIdentifierValue",
    "ext"
})
@XmlRootElement(name = "RequestId")
public class RequestId {

    // Null when the identifier is not tied to an agency; the element is then absent.
    @XmlElement(name = "AgencyId")
    protected SchemeValuePair agencyId;
    @XmlElement(name = "RequestIdentifierType")
    protected SchemeValuePair requestIdentifierType;
    // The only required element; it is a plain string, and this class does not check it for null
    // or blank before marshalling.
    @XmlElement(name = "RequestIdentifierValue", required = true)
    protected String requestIdentifierValue;
    @XmlElement(name = "Ext")
    protected Ext ext;

    public SchemeValuePair getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(final SchemeValuePair value) {
        this.agencyId = value;
    }

    public SchemeValuePair getRequestIdentifierType() {
        return requestIdentifierType;
    }

    public void setRequestIdentifierType(final SchemeValuePair value) {
        this.requestIdentifierType = value;
    }

    public String getRequestIdentifierValue() {
        return requestIdentifierValue;
    }

    public void setRequestIdentifierValue(final String value) {
        this.requestIdentifierValue = value;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(final Ext value) {
        this.ext = value;
    }

}
