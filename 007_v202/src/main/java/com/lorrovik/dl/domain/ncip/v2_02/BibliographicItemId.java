/*
 * Binds a BibliographicItemId element: the required identifier text, an optional SchemeValuePair
 * code, and an optional Ext. JAXB writes them from the fields in that order.
 */
package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "bibliographicItemIdentifier",
    "bibliographicItemIdentifierCode",
    "ext"
})
@XmlRootElement(name = "BibliographicItemId")
public class BibliographicItemId {

    // The identifier is stored as a plain String with no format check. The required flag shapes
    // the schema, but the setter still accepts null.
    @XmlElement(name = "BibliographicItemIdentifier", required = true)
    protected String bibliographicItemIdentifier;
    @XmlElement(name = "BibliographicItemIdentifierCode")
    protected SchemeValuePair bibliographicItemIdentifierCode;
    @XmlElement(name = "Ext")
    protected Ext ext;

    public String getBibliographicItemIdentifier() {
        return bibliographicItemIdentifier;
    }

    public void setBibliographicItemIdentifier(final String value) {
        this.bibliographicItemIdentifier = value;
    }

    // The code may be null, in which case no BibliographicItemIdentifierCode element is written.
    public SchemeValuePair getBibliographicItemIdentifierCode() {
        return bibliographicItemIdentifierCode;
    }

    public void setBibliographicItemIdentifierCode(final SchemeValuePair value) {
        this.bibliographicItemIdentifierCode = value;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(final Ext value) {
        this.ext = value;
    }

}
