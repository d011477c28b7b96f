/*
 * Holds three compensation settings that bind to child elements of Common and are written in
 * propOrder sequence: a day count, a handling cost and a maximum loan age.
 */
package com.lorrovik.dl.xml.schemas.configuration.balancecompensationconfiguration;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigInteger;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Common", propOrder = {
        "compensationPeriodInDays",
        "compensationHandlingCost",
        "compensationMaxAgeOfLoans"
})
public class Common {

    // This field is primitive, so a missing element leaves 0, and a reader cannot tell an absent
    // value from an explicit zero.
    @XmlElement(name = "CompensationPeriodInDays")
    protected int compensationPeriodInDays;
    // This field is also primitive, so a missing element reads as 0.0.
    @XmlElement(name = "CompensationHandlingCost")
    protected double compensationHandlingCost;
    // The positiveInteger schema type is declared for the XML side only; the setter stores any
    // BigInteger, including zero, negative values or null.
    @XmlElement(name = "CompensationMaxAgeOfLoans")
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger compensationMaxAgeOfLoans;

    public int getCompensationPeriodInDays() {
        return compensationPeriodInDays;
    }

    public void setCompensationPeriodInDays(int value) {
        this.compensationPeriodInDays = value;
    }

    public double getCompensationHandlingCost() {
        return compensationHandlingCost;
    }

    public void setCompensationHandlingCost(double value) {
        this.compensationHandlingCost = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getCompensationMaxAgeOfLoans() {
        // Returns null when the element was absent, unlike the two primitive getters.
        return compensationMaxAgeOfLoans;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setCompensationMaxAgeOfLoans(BigInteger value) {
        this.compensationMaxAgeOfLoans = value;
    }

}
