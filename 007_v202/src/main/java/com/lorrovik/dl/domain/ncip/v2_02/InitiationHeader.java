/*
 * Carries the sender and receiver details of a message: optional system ids and authentication
 * strings, the required from and to agency wrappers, an optional on-behalf-of agency and an
 * application profile code. Each notice class in this package, such as ItemCheckedIn, holds it as
 * an optional child. JAXB uses field access and writes the children in propOrder, so the from-side
 * elements precede the to-side ones in the XML.
 */
package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Header of every initiation message. The agency ids are wrapped in FromAgencyId/ToAgencyId.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "fromSystemId",
    "fromSystemAuthentication",
    "fromAgencyId",
    "fromAgencyAuthentication",
    "onBehalfOfAgency",
    "toSystemId",
    "toAgencyId",
    "applicationProfileType",
    "ext"
})
@XmlRootElement(name = "InitiationHeader")
public class InitiationHeader {

    @XmlElement(name = "FromSystemId")
    protected SchemeValuePair fromSystemId;
    // The authentication values are plain strings, paired with the system id above and the agency
    // id below; the class does not interpret them.
    @XmlElement(name = "FromSystemAuthentication")
    protected String fromSystemAuthentication;
    // Required, as is toAgencyId. The setters accept null, so a header built in code needs both
    // set before marshalling.
    @XmlElement(name = "FromAgencyId", required = true)
    protected FromAgencyId fromAgencyId;
    @XmlElement(name = "FromAgencyAuthentication")
    protected String fromAgencyAuthentication;
    @XmlElement(name = "OnBehalfOfAgency")
    protected OnBehalfOfAgency onBehalfOfAgency;
    @XmlElement(name = "ToSystemId")
    protected SchemeValuePair toSystemId;
    @XmlElement(name = "ToAgencyId", required = true)
    protected ToAgencyId toAgencyId;
    // Optional profile code; null leaves the element out of the XML.
    @XmlElement(name = "ApplicationProfileType")
    protected SchemeValuePair applicationProfileType;
    // Ext comes last in propOrder, after every standard element.
    @XmlElement(name = "Ext")
    protected Ext ext;

    public SchemeValuePair getFromSystemId() {
        return fromSystemId;
    }

    public void setFromSystemId(final SchemeValuePair value) {
        this.fromSystemId = value;
    }

    public String getFromSystemAuthentication() {
        return fromSystemAuthentication;
    }

    public void setFromSystemAuthentication(final String value) {
        this.fromSystemAuthentication = value;
    }

    public FromAgencyId getFromAgencyId() {
        return fromAgencyId;
    }

    public void setFromAgencyId(final FromAgencyId value) {
        this.fromAgencyId = value;
    }

    public String getFromAgencyAuthentication() {
        return fromAgencyAuthentication;
    }

    public void setFromAgencyAuthentication(final String value) {
        this.fromAgencyAuthentication = value;
    }

    public OnBehalfOfAgency getOnBehalfOfAgency() {
        return onBehalfOfAgency;
    }

    public void setOnBehalfOfAgency(final OnBehalfOfAgency value) {
        this.onBehalfOfAgency = value;
    }

    public SchemeValuePair getToSystemId() {
        return toSystemId;
    }

    public void setToSystemId(final SchemeValuePair value) {
        this.toSystemId = value;
    }

    public ToAgencyId getToAgencyId() {
        return toAgencyId;
    }

    public void setToAgencyId(final ToAgencyId value) {
        this.toAgencyId = value;
    }

    public SchemeValuePair getApplicationProfileType() {
        return applicationProfileType;
    }

    public void setApplicationProfileType(final SchemeValuePair value) {
        this.applicationProfileType = value;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(final Ext value) {
        this.ext = value;
    }

}
