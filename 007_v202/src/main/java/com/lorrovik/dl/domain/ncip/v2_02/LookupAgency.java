package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "initiationHeader",
        "agencyId",
        "agencyElementTypes",
        "ext"
})
@XmlRootElement(name = "LookupAgency")
public class LookupAgency {

    // With field access, JAXB reads and writes these fields directly, and propOrder fixes the
    // order of child elements on output, so renaming a field means updating propOrder to match.
    @XmlElement(name = "InitiationHeader")
    protected InitiationHeader initiationHeader;
    // Required by the schema, but a null value is not rejected here, so the caller must set it
    // before marshalling.
    @XmlElement(name = "AgencyId", required = true)
    protected SchemeValuePair agencyId;
    // Marked required in the schema, yet nothing here stops an empty list from being marshalled,
    // and in that case no AgencyElementType element is written.
    @XmlElement(name = "AgencyElementType", required = true)
    protected List<SchemeValuePair> agencyElementTypes;
    @XmlElement(name = "Ext")
    protected Ext ext;

    /**
     * Gets the value of the initiationHeader property.
     * 
     * @return
     *     possible object is
     *     {@link InitiationHeader }
     *     
     */
    public InitiationHeader getInitiationHeader() {
        return initiationHeader;
    }

    /**
     * Sets the value of the initiationHeader property.
     * 
     * @param value
     *     allowed object is
     *     {@link InitiationHeader }
     *     
     */
    public void setInitiationHeader(InitiationHeader value) {
        this.initiationHeader = value;
    }

    /**
     * Gets the value of the agencyId property.
     * 
     * @return
     *     possible object is
     *     {@link SchemeValuePair }
     *     
     */
    public SchemeValuePair getAgencyId() {
        return agencyId;
    }

    /**
     * Sets the value of the agencyId property.
     * 
     * @param value
     *     allowed object is
     *     {@link SchemeValuePair }
     *     
     */
    public void setAgencyId(SchemeValuePair value) {
        this.agencyId = value;
    }

    /**
     * Gets the value of the agencyElementTypes property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the agencyElementTypes property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getAgencyElementTypes().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link SchemeValuePair }
     * 
     * 
     */
    public List<SchemeValuePair> getAgencyElementTypes() {
        // The list is created on first access, so callers always get a non-null list, and an
        // object that was never touched marshals with no AgencyElementType elements at all.
        if (agencyElementTypes == null) {
            agencyElementTypes = new ArrayList<>();
        }
        return this.agencyElementTypes;
    }

    /**
     * Gets the value of the ext property.
     * 
     * @return
     *     possible object is
     *     {@link Ext }
     *     
     */
    public Ext getExt() {
        return ext;
    }

    /**
     * Sets the value of the ext property.
     * 
     * @param value
     *     allowed object is
     *     {@link Ext }
     *     
     */
    public void setExt(Ext value) {
        this.ext = value;
    }

}
