/*
 * Binds a BibliographicRecordId element: the required identifier text, then an optional identifier
 * code and an optional AgencyId (both SchemeValuePair), then an optional Ext. JAXB reads and
 * writes the fields directly in that order.
 */
package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "bibliographicRecordIdentifier",
    "bibliographicRecordIdentifierCode",
    "agencyId",
    "ext"
})
@XmlRootElement(name = "BibliographicRecordId")
public class BibliographicRecordId {

    // Held as an unchecked String. The required flag affects only the schema, so null is accepted
    // here.
    @XmlElement(name = "BibliographicRecordIdentifier", required = true)
    protected String bibliographicRecordIdentifier;
    @XmlElement(name = "BibliographicRecordIdentifierCode")
    protected SchemeValuePair bibliographicRecordIdentifierCode;
    // Optional here, whereas BlockOrTrap marks its AgencyId as required. Both use the same
    // SchemeValuePair type, so values can move between them.
    @XmlElement(name = "AgencyId")
    protected SchemeValuePair agencyId;
    @XmlElement(name = "Ext")
    protected Ext ext;

    public String getBibliographicRecordIdentifier() {
        return bibliographicRecordIdentifier;
    }

    public void setBibliographicRecordIdentifier(final String value) {
        this.bibliographicRecordIdentifier = value;
    }

    public SchemeValuePair getBibliographicRecordIdentifierCode() {
        return bibliographicRecordIdentifierCode;
    }

    public void setBibliographicRecordIdentifierCode(final SchemeValuePair value) {
        this.bibliographicRecordIdentifierCode = value;
    }

    // Returns null when the element was absent from the parsed XML or was never set.
    public SchemeValuePair getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(final SchemeValuePair value) {
        this.agencyId = value;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(final Ext value) {
        this.ext = value;
    }

}
