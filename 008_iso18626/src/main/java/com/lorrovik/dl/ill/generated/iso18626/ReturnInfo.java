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
    "returnAgencyId",
    "name",
    "physicalAddress"
})
@XmlRootElement(name = "returnInfo")
public class ReturnInfo implements Serializable {

    // Every field is optional; an empty ReturnInfo marshals to an element with no children.
    private final static long serialVersionUID = 1L;
    protected TypeAgencyId returnAgencyId;
    protected String name;
    // Reuses PhysicalAddress, so its child order and optional fields apply here as well.
    protected PhysicalAddress physicalAddress;

    public ReturnInfo() {
    }

    /**
     * Gets the value of the returnAgencyId property.
     *
     * @return possible object is {@link TypeAgencyId }
     *
     */
    public TypeAgencyId getReturnAgencyId() {
        return returnAgencyId;
    }

    /**
     * Sets the value of the returnAgencyId property.
     *
     * @param value allowed object is {@link TypeAgencyId }
     *
     */
    public void setReturnAgencyId(TypeAgencyId value) {
        this.returnAgencyId = value;
    }

    /**
     * Gets the value of the name property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the physicalAddress property.
     *
     * @return possible object is {@link PhysicalAddress }
     *
     */
    public PhysicalAddress getPhysicalAddress() {
        return physicalAddress;
    }

    /**
     * Sets the value of the physicalAddress property.
     *
     * @param value allowed object is {@link PhysicalAddress }
     *
     */
    public void setPhysicalAddress(PhysicalAddress value) {
        this.physicalAddress = value;
    }

}
