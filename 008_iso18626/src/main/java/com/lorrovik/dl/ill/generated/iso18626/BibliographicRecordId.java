package com.lorrovik.dl.ill.generated.iso18626;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;

/**
 * The order here is the reverse of BibliographicItemId: the code comes before the identifier text.
 * This must be kept when editing propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "bibliographicRecordIdentifierCode",
    "bibliographicRecordIdentifier"
})
@XmlRootElement(name = "bibliographicRecordId")
public class BibliographicRecordId
    implements Serializable
{

    private final static long serialVersionUID = 1L;
    // Required. A record id without its code is not valid against the bound schema.
    @XmlElement(required = true)
    protected TypeSchemeValuePair bibliographicRecordIdentifierCode;
    // Required as well, although nothing in this class stops a null value from being set.
    @XmlElement(required = true)
    protected String bibliographicRecordIdentifier;

    /**
     * Gets the value of the bibliographicRecordIdentifierCode property.
     * 
     * @return
     *     possible object is
     *     {@link TypeSchemeValuePair }
     *     
     */
    public TypeSchemeValuePair getBibliographicRecordIdentifierCode() {
        return bibliographicRecordIdentifierCode;
    }

    /**
     * Sets the value of the bibliographicRecordIdentifierCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeSchemeValuePair }
     *     
     */
    public void setBibliographicRecordIdentifierCode(TypeSchemeValuePair value) {
        this.bibliographicRecordIdentifierCode = value;
    }

    /**
     * Gets the value of the bibliographicRecordIdentifier property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBibliographicRecordIdentifier() {
        return bibliographicRecordIdentifier;
    }

    /**
     * Sets the value of the bibliographicRecordIdentifier property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBibliographicRecordIdentifier(String value) {
        this.bibliographicRecordIdentifier = value;
    }

}
