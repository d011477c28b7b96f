package com.lorrovik.dl.xml.schemas.configuration.balanceeventbasedfeeconfiguration;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * One age band for a person loaner, bounded by the from and to attributes, with one or more Fee
 * elements inside it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgeValue", propOrder = {
        "fee"
})
public class AgeValue {

    @XmlElement(name = "Fee", required = true)
    protected List<FeeValue> fee;
    @XmlAttribute(name = "from", required = true)
    protected int from;
    // An Integer is used so that a missing to attribute reads as null, meaning the band has no
    // upper limit. The from attribute is a primitive, so it reads as 0 when absent.
    @XmlAttribute(name = "to")
    protected Integer to;

    /**
     * Gets the value of the fee property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the fee property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFee().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FeeValue }
     * 
     * 
     */
    public List<FeeValue> getFee() {
        // The list is created lazily on first access, so callers never see null. Marshalling an
        // object whose list was never touched emits no Fee elements, even though the schema marks
        // Fee as required.
        if (fee == null) {
            fee = new ArrayList<>();
        }
        return this.fee;
    }

    /**
     * Gets the value of the from property.
     * 
     */
    public int getFrom() {
        return from;
    }

    /**
     * Sets the value of the from property.
     * 
     */
    public void setFrom(int value) {
        this.from = value;
    }

    /**
     * Gets the value of the to property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getTo() {
        return to;
    }

    /**
     * Sets the value of the to property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setTo(Integer value) {
        this.to = value;
    }

}
