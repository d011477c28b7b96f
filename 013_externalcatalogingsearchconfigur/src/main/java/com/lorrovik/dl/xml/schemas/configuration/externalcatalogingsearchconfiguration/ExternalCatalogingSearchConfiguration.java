package com.lorrovik.dl.xml.schemas.configuration.externalcatalogingsearchconfiguration;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for anonymous complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="ExternalCatalogue" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "externalCatalogue"
})
@XmlRootElement(name = "ExternalCatalogingSearchConfiguration")
public class ExternalCatalogingSearchConfiguration {

    // With field access, JAXB fills this list directly during unmarshalling. The schema requires
    // at least one ExternalCatalogue, but marshalling an empty list writes no elements, and
    // nothing here enforces the minimum.
    @XmlElement(name = "ExternalCatalogue", required = true)
    protected List<ExternalCatalogue> externalCatalogue;

    /**
     * Gets the value of the externalCatalogue property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the externalCatalogue property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getExternalCatalogue().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ExternalCatalogue }
     */
    public List<ExternalCatalogue> getExternalCatalogue() {
        // Creating the list lazily means callers never see null, even when the field was never
        // filled or unmarshalling left it unset.
        if (externalCatalogue == null) {
            externalCatalogue = new ArrayList<>();
        }
        // The live list is returned, so callers add or remove catalogues through it; there is no
        // setter to swap it.
        return this.externalCatalogue;
    }

}
