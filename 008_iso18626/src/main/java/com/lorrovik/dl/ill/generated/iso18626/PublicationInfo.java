package com.lorrovik.dl.ill.generated.iso18626;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;

/**
 * <p>Java class for anonymous complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "publisher",
    "publicationType",
    "publicationDate",
    "placeOfPublication"
})
@XmlRootElement(name = "publicationInfo")
public class PublicationInfo implements Serializable {

    // Kept at 1L across the generated classes; see PhysicalAddress for the effect of changing
    // fields.
    private final static long serialVersionUID = 1L;
    protected String publisher;
    protected TypeSchemeValuePair publicationType;
    // Held as a free String, not a date type, so partial or informal dates pass through unparsed.
    protected String publicationDate;
    protected String placeOfPublication;

    // Required by JAXB to create instances while unmarshalling.
    public PublicationInfo() {
    }

    /**
     * Gets the value of the publisher property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getPublisher() {
        return publisher;
    }

    /**
     * Sets the value of the publisher property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setPublisher(String value) {
        this.publisher = value;
    }

    /**
     * Gets the value of the publicationType property.
     *
     * @return possible object is {@link TypeSchemeValuePair }
     *
     */
    public TypeSchemeValuePair getPublicationType() {
        return publicationType;
    }

    /**
     * Sets the value of the publicationType property.
     *
     * @param value allowed object is {@link TypeSchemeValuePair }
     *
     */
    public void setPublicationType(TypeSchemeValuePair value) {
        this.publicationType = value;
    }

    /**
     * Gets the value of the publicationDate property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getPublicationDate() {
        return publicationDate;
    }

    /**
     * Sets the value of the publicationDate property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setPublicationDate(String value) {
        this.publicationDate = value;
    }

    /**
     * Gets the value of the placeOfPublication property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getPlaceOfPublication() {
        return placeOfPublication;
    }

    /**
     * Sets the value of the placeOfPublication property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setPlaceOfPublication(String value) {
        this.placeOfPublication = value;
    }

}
