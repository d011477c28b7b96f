/*
 * Serves as the ItemId child of each notice class and of ItemDetails. JAXB reads and writes the
 * four fields directly and emits them in propOrder, with the agency first and Ext last.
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
    "itemIdentifierType",
    "itemIdentifierValue",
    "ext"
})
@XmlRootElement(name = "ItemId")
public class ItemId {

    // Optional; null omits the AgencyId element.
    @XmlElement(name = "AgencyId")
    protected SchemeValuePair agencyId;
    // Optional type code; the value string is not checked against it here.
    @XmlElement(name = "ItemIdentifierType")
    protected SchemeValuePair itemIdentifierType;
    // Required plain string; the setter does not trim it, check it for emptiness or reject null.
    @XmlElement(name = "ItemIdentifierValue", required = true)
    protected String itemIdentifierValue;
    @XmlElement(name = "Ext")
    protected Ext ext;

    public SchemeValuePair getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(final SchemeValuePair value) {
        this.agencyId = value;
    }

    public SchemeValuePair getItemIdentifierType() {
        return itemIdentifierType;
    }

    public void setItemIdentifierType(final SchemeValuePair value) {
        this.itemIdentifierType = value;
    }

    public String getItemIdentifierValue() {
        return itemIdentifierValue;
    }

    public void setItemIdentifierValue(final String value) {
        this.itemIdentifierValue = value;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(final Ext value) {
        this.ext = value;
    }

}
