package com.lorrovik.dl.ill.generated.iso18626;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;

/**
 * The identifier text and its code are written in the order listed in propOrder. Swapping the
 * order in propOrder changes the XML that is produced.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "bibliographicItemIdentifier",
    "bibliographicItemIdentifierCode"
})
@XmlRootElement(name = "bibliographicItemId")
public class BibliographicItemId
    implements Serializable
{

    private final static long serialVersionUID = 1L;
    // Marked required, so schema generation and validation expect this element. The setter still
    // accepts null.
    @XmlElement(required = true)
    protected String bibliographicItemIdentifier;
    // The code names the scheme that the identifier belongs to. It is also required.
    @XmlElement(required = true)
    protected TypeSchemeValuePair bibliographicItemIdentifierCode;

    /**
     * Gets the value of the bibliographicItemIdentifier property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBibliographicItemIdentifier() {
        return bibliographicItemIdentifier;
    }

    /**
     * Sets the value of the bibliographicItemIdentifier property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBibliographicItemIdentifier(String value) {
        this.bibliographicItemIdentifier = value;
    }

    /**
     * Gets the value of the bibliographicItemIdentifierCode property.
     * 
     * @return
     *     possible object is
     *     {@link TypeSchemeValuePair }
     *     
     */
    public TypeSchemeValuePair getBibliographicItemIdentifierCode() {
        return bibliographicItemIdentifierCode;
    }

    /**
     * Sets the value of the bibliographicItemIdentifierCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeSchemeValuePair }
     *     
     */
    public void setBibliographicItemIdentifierCode(TypeSchemeValuePair value) {
        this.bibliographicItemIdentifierCode = value;
    }

}
