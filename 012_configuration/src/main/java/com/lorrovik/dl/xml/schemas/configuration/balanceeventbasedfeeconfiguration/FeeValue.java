package com.lorrovik.dl.xml.schemas.configuration.balanceeventbasedfeeconfiguration;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.XmlValue;

/**
 * A fee amount given as element text, applying from fromDays up to toDays.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FeeValue", propOrder = {
        "value"
})
public class FeeValue {

    // A double, so fractional amounts are subject to binary rounding. For example, 0.1 + 0.2 does
    // not equal exactly 0.3.
    @XmlValue
    protected double value;
    @XmlAttribute(name = "fromDays", required = true)
    protected int fromDays;
    // Null means the range has no upper bound in days. Whether the bound is inclusive is decided
    // by the caller.
    @XmlAttribute(name = "toDays")
    protected Integer toDays;

    /**
     * Gets the value of the value property.
     * 
     */
    public double getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     */
    public void setValue(double value) {
        this.value = value;
    }

    /**
     * Gets the value of the fromDays property.
     * 
     */
    public int getFromDays() {
        return fromDays;
    }

    /**
     * Sets the value of the fromDays property.
     * 
     */
    public void setFromDays(int value) {
        this.fromDays = value;
    }

    /**
     * Gets the value of the toDays property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getToDays() {
        return toDays;
    }

    /**
     * Sets the value of the toDays property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setToDays(Integer value) {
        this.toDays = value;
    }

}
