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
 * Only reasonForMessage is required. The two retry instants are optional dateTime values converted
 * by Adapter1.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "reasonForMessage",
    "answerYesNo",
    "note",
    "reasonUnfilled",
    "reasonRetry",
    "offeredCosts",
    "retryAfter",
    "retryBefore"
})
@XmlRootElement(name = "messageInfo")
public class MessageInfo
    implements Serializable
{

    private final static long serialVersionUID = 1L;
    // This required enum is written as its string value.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected TypeReasonForMessage reasonForMessage;
    // This is an optional enum. Null means the element is absent, not a "no" answer.
    @XmlSchemaType(name = "string")
    protected TypeYesNo answerYesNo;
    protected String note;
    protected TypeSchemeValuePair reasonUnfilled;
    protected TypeSchemeValuePair reasonRetry;
    protected TypeCosts offeredCosts;
    // This is optional. When it is present, Adapter1 converts the dateTime text into a Calendar.
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected Calendar retryAfter;
    // This has the same optional Adapter1 mapping as retryAfter. Nothing here checks that it is
    // later than retryAfter.
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected Calendar retryBefore;

    /**
     * Gets the value of the reasonForMessage property.
     * 
     * @return
     *     possible object is
     *     {@link TypeReasonForMessage }
     *     
     */
    public TypeReasonForMessage getReasonForMessage() {
        return reasonForMessage;
    }

    /**
     * Sets the value of the reasonForMessage property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeReasonForMessage }
     *     
     */
    public void setReasonForMessage(TypeReasonForMessage value) {
        this.reasonForMessage = value;
    }

    /**
     * Gets the value of the answerYesNo property.
     * 
     * @return
     *     possible object is
     *     {@link TypeYesNo }
     *     
     */
    public TypeYesNo getAnswerYesNo() {
        return answerYesNo;
    }

    /**
     * Sets the value of the answerYesNo property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeYesNo }
     *     
     */
    public void setAnswerYesNo(TypeYesNo value) {
        this.answerYesNo = value;
    }

    /**
     * Gets the value of the note property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNote() {
        return note;
    }

    /**
     * Sets the value of the note property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNote(String value) {
        this.note = value;
    }

    /**
     * Gets the value of the reasonUnfilled property.
     * 
     * @return
     *     possible object is
     *     {@link TypeSchemeValuePair }
     *     
     */
    public TypeSchemeValuePair getReasonUnfilled() {
        return reasonUnfilled;
    }

    /**
     * Sets the value of the reasonUnfilled property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeSchemeValuePair }
     *     
     */
    public void setReasonUnfilled(TypeSchemeValuePair value) {
        this.reasonUnfilled = value;
    }

    /**
     * Gets the value of the reasonRetry property.
     * 
     * @return
     *     possible object is
     *     {@link TypeSchemeValuePair }
     *     
     */
    public TypeSchemeValuePair getReasonRetry() {
        return reasonRetry;
    }

    /**
     * Sets the value of the reasonRetry property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeSchemeValuePair }
     *     
     */
    public void setReasonRetry(TypeSchemeValuePair value) {
        this.reasonRetry = value;
    }

    /**
     * Gets the value of the offeredCosts property.
     * 
     * @return
     *     possible object is
     *     {@link TypeCosts }
     *     
     */
    public TypeCosts getOfferedCosts() {
        return offeredCosts;
    }

    /**
     * Sets the value of the offeredCosts property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeCosts }
     *     
     */
    public void setOfferedCosts(TypeCosts value) {
        this.offeredCosts = value;
    }

    /**
     * Gets the value of the retryAfter property.
     * 
     * @return
     *     possible object is
     *     {@link Calendar }
     *     
     */
    public Calendar getRetryAfter() {
        return retryAfter;
    }

    /**
     * Sets the value of the retryAfter property.
     * 
     * @param value
     *     allowed object is
     *     {@link Calendar }
     *     
     */
    public void setRetryAfter(Calendar value) {
        this.retryAfter = value;
    }

    /**
     * Gets the value of the retryBefore property.
     * 
     * @return
     *     possible object is
     *     {@link Calendar }
     *     
     */
    public Calendar getRetryBefore() {
        return retryBefore;
    }

    /**
     * Sets the value of the retryBefore property.
     * 
     * @param value
     *     allowed object is
     *     {@link Calendar }
     *     
     */
    public void setRetryBefore(Calendar value) {
        this.retryBefore = value;
    }

}
