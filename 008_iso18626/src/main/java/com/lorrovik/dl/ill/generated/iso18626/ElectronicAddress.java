package com.lorrovik.dl.ill.generated.iso18626;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;

/**
 * Both the type and the data are required. The type says how electronicAddressData should be read.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "electronicAddressType",
    "electronicAddressData"
})
@XmlRootElement(name = "electronicAddress")
public class ElectronicAddress
    implements Serializable
{

    private final static long serialVersionUID = 1L;
    // The code naming the kind of electronic address is required.
    @XmlElement(required = true)
    protected TypeSchemeValuePair electronicAddressType;
    // The address text is kept as a plain string; no format check is applied here.
    @XmlElement(required = true)
    protected String electronicAddressData;

    /**
     * Gets the value of the electronicAddressType property.
     * 
     * @return
     *     possible object is
     *     {@link TypeSchemeValuePair }
     *     
     */
    public TypeSchemeValuePair getElectronicAddressType() {
        return electronicAddressType;
    }

    /**
     * Sets the value of the electronicAddressType property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeSchemeValuePair }
     *     
     */
    public void setElectronicAddressType(TypeSchemeValuePair value) {
        this.electronicAddressType = value;
    }

    /**
     * Gets the value of the electronicAddressData property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getElectronicAddressData() {
        return electronicAddressData;
    }

    /**
     * Sets the value of the electronicAddressData property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setElectronicAddressData(String value) {
        this.electronicAddressData = value;
    }

}
