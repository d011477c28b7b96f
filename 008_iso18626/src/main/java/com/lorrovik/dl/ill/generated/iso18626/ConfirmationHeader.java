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
 * This differs from Header: here the agency ids are optional, while timestampReceived and
 * messageStatus are required.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "supplyingAgencyId",
    "requestingAgencyId",
    "timestamp",
    "requestingAgencyRequestId",
    "timestampReceived",
    "messageStatus"
})
@XmlRootElement(name = "confirmationHeader")
public class ConfirmationHeader
    implements Serializable
{

    private final static long serialVersionUID = 1L;
    // Unlike in Header, this field carries no required flag, so it may be absent from the XML.
    protected TypeAgencyId supplyingAgencyId;
    protected TypeAgencyId requestingAgencyId;
    // The field is mapped to the schema type dateTime. Adapter1 converts between the lexical
    // string and Calendar, and type = String.class tells JAXB that the adapter works on strings.
    @XmlElement(required = true, type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected Calendar timestamp;
    protected String requestingAgencyRequestId;
    // This uses the same Adapter1 conversion as timestamp and is a separate required instant.
    @XmlElement(required = true, type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected Calendar timestampReceived;
    // The enum is written as its string value. An unknown value in the input will not map to a
    // TypeMessageStatus constant.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected TypeMessageStatus messageStatus;

    /**
     * Gets the value of the supplyingAgencyId property.
     * 
     * @return
     *     possible object is
     *     {@link TypeAgencyId }
     *     
     */
    public TypeAgencyId getSupplyingAgencyId() {
        return supplyingAgencyId;
    }

    /**
     * Sets the value of the supplyingAgencyId property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeAgencyId }
     *     
     */
    public void setSupplyingAgencyId(TypeAgencyId value) {
        this.supplyingAgencyId = value;
    }

    /**
     * Gets the value of the requestingAgencyId property.
     * 
     * @return
     *     possible object is
     *     {@link TypeAgencyId }
     *     
     */
    public TypeAgencyId getRequestingAgencyId() {
        return requestingAgencyId;
    }

    /**
     * Sets the value of the requestingAgencyId property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeAgencyId }
     *     
     */
    public void setRequestingAgencyId(TypeAgencyId value) {
        this.requestingAgencyId = value;
    }

    /**
     * Gets the value of the timestamp property.
     * 
     * @return
     *     possible object is
     *     {@link Calendar }
     *     
     */
    public Calendar getTimestamp() {
        return timestamp;
    }

    /**
     * Sets the value of the timestamp property.
     * 
     * @param value
     *     allowed object is
     *     {@link Calendar }
     *     
     */
    public void setTimestamp(Calendar value) {
        this.timestamp = value;
    }

    /**
     * Gets the value of the requestingAgencyRequestId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRequestingAgencyRequestId() {
        return requestingAgencyRequestId;
    }

    /**
     * Sets the value of the requestingAgencyRequestId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRequestingAgencyRequestId(String value) {
        this.requestingAgencyRequestId = value;
    }

    /**
     * Gets the value of the timestampReceived property.
     * 
     * @return
     *     possible object is
     *     {@link Calendar }
     *     
     */
    public Calendar getTimestampReceived() {
        return timestampReceived;
    }

    /**
     * Sets the value of the timestampReceived property.
     * 
     * @param value
     *     allowed object is
     *     {@link Calendar }
     *     
     */
    public void setTimestampReceived(Calendar value) {
        this.timestampReceived = value;
    }

    /**
     * Gets the value of the messageStatus property.
     * 
     * @return
     *     possible object is
     *     {@link TypeMessageStatus }
     *     
     */
    public TypeMessageStatus getMessageStatus() {
        return messageStatus;
    }

    /**
     * Sets the value of the messageStatus property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeMessageStatus }
     *     
     */
    public void setMessageStatus(TypeMessageStatus value) {
        this.messageStatus = value;
    }

}
