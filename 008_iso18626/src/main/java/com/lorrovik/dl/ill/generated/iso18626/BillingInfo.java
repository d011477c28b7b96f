package com.lorrovik.dl.ill.generated.iso18626;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;

/**
 * Every billing element is optional. Output follows propOrder, so paymentMethod is written first
 * and address last.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "paymentMethod",
    "maximumCosts",
    "billingMethod",
    "billingName",
    "address"
})
@XmlRootElement(name = "billingInfo")
public class BillingInfo
    implements Serializable
{

    private final static long serialVersionUID = 1L;
    protected TypeSchemeValuePair paymentMethod;
    // This is an upper limit on costs, carried as TypeCosts rather than as a bare number.
    protected TypeCosts maximumCosts;
    protected TypeSchemeValuePair billingMethod;
    protected String billingName;
    // This refers to the Address root type, so it nests the same electronicAddress/physicalAddress
    // structure.
    protected Address address;

    /**
     * Gets the value of the paymentMethod property.
     * 
     * @return
     *     possible object is
     *     {@link TypeSchemeValuePair }
     *     
     */
    public TypeSchemeValuePair getPaymentMethod() {
        return paymentMethod;
    }

    /**
     * Sets the value of the paymentMethod property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeSchemeValuePair }
     *     
     */
    public void setPaymentMethod(TypeSchemeValuePair value) {
        this.paymentMethod = value;
    }

    /**
     * Gets the value of the maximumCosts property.
     * 
     * @return
     *     possible object is
     *     {@link TypeCosts }
     *     
     */
    public TypeCosts getMaximumCosts() {
        return maximumCosts;
    }

    /**
     * Sets the value of the maximumCosts property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeCosts }
     *     
     */
    public void setMaximumCosts(TypeCosts value) {
        this.maximumCosts = value;
    }

    /**
     * Gets the value of the billingMethod property.
     * 
     * @return
     *     possible object is
     *     {@link TypeSchemeValuePair }
     *     
     */
    public TypeSchemeValuePair getBillingMethod() {
        return billingMethod;
    }

    /**
     * Sets the value of the billingMethod property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeSchemeValuePair }
     *     
     */
    public void setBillingMethod(TypeSchemeValuePair value) {
        this.billingMethod = value;
    }

    /**
     * Gets the value of the billingName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBillingName() {
        return billingName;
    }

    /**
     * Sets the value of the billingName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBillingName(String value) {
        this.billingName = value;
    }

    /**
     * Gets the value of the address property.
     * 
     * @return
     *     possible object is
     *     {@link Address }
     *     
     */
    public Address getAddress() {
        return address;
    }

    /**
     * Sets the value of the address property.
     * 
     * @param value
     *     allowed object is
     *     {@link Address }
     *     
     */
    public void setAddress(Address value) {
        this.address = value;
    }

}
