package com.lorrovik.dl.ill.generated.iso18626;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Only dateSent is required; every other delivery detail may be null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "dateSent",
    "itemId",
    "sentVia",
    "sentToPatron",
    "loanCondition",
    "deliveredFormat",
    "deliveryCosts"
})
@XmlRootElement(name = "deliveryInfo")
public class DeliveryInfo
    implements Serializable
{

    private final static long serialVersionUID = 1L;
    // This is required and converted by Adapter1 from dateTime text into a Calendar.
    @XmlElement(required = true, type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected Calendar dateSent;
    protected String itemId;
    protected TypeSchemeValuePair sentVia;
    // The field is a boxed Boolean, so null means absent in the XML, not false.
    protected Boolean sentToPatron;
    protected TypeSchemeValuePair loanCondition;
    protected TypeSchemeValuePair deliveredFormat;
    protected TypeCosts deliveryCosts;

    /**
     * Gets the value of the dateSent property.
     * 
     * @return
     *     possible object is
     *     {@link Calendar }
     *     
     */
    public Calendar getDateSent() {
        return dateSent;
    }

    /**
     * Sets the value of the dateSent property.
     * 
     * @param value
     *     allowed object is
     *     {@link Calendar }
     *     
     */
    public void setDateSent(Calendar value) {
        this.dateSent = value;
    }

    /**
     * Gets the value of the itemId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getItemId() {
        return itemId;
    }

    /**
     * Sets the value of the itemId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setItemId(String value) {
        this.itemId = value;
    }

    /**
     * Gets the value of the sentVia property.
     * 
     * @return
     *     possible object is
     *     {@link TypeSchemeValuePair }
     *     
     */
    public TypeSchemeValuePair getSentVia() {
        return sentVia;
    }

    /**
     * Sets the value of the sentVia property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeSchemeValuePair }
     *     
     */
    public void setSentVia(TypeSchemeValuePair value) {
        this.sentVia = value;
    }

    /**
     * Gets the value of the sentToPatron property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isSentToPatron() {
        return sentToPatron;
    }

    /**
     * Sets the value of the sentToPatron property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setSentToPatron(Boolean value) {
        this.sentToPatron = value;
    }

    /**
     * Gets the value of the loanCondition property.
     * 
     * @return
     *     possible object is
     *     {@link TypeSchemeValuePair }
     *     
     */
    public TypeSchemeValuePair getLoanCondition() {
        return loanCondition;
    }

    /**
     * Sets the value of the loanCondition property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeSchemeValuePair }
     *     
     */
    public void setLoanCondition(TypeSchemeValuePair value) {
        this.loanCondition = value;
    }

    /**
     * Gets the value of the deliveredFormat property.
     * 
     * @return
     *     possible object is
     *     {@link TypeSchemeValuePair }
     *     
     */
    public TypeSchemeValuePair getDeliveredFormat() {
        return deliveredFormat;
    }

    /**
     * Sets the value of the deliveredFormat property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeSchemeValuePair }
     *     
     */
    public void setDeliveredFormat(TypeSchemeValuePair value) {
        this.deliveredFormat = value;
    }

    /**
     * Gets the value of the deliveryCosts property.
     * 
     * @return
     *     possible object is
     *     {@link TypeCosts }
     *     
     */
    public TypeCosts getDeliveryCosts() {
        return deliveryCosts;
    }

    /**
     * Sets the value of the deliveryCosts property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeCosts }
     *     
     */
    public void setDeliveryCosts(TypeCosts value) {
        this.deliveryCosts = value;
    }

}
