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
 * Both agency ids, the timestamp, and the requesting request id are required. The supplying
 * request id and the authentication are optional.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "supplyingAgencyId",
    "requestingAgencyId",
    "timestamp",
    "requestingAgencyRequestId",
    "supplyingAgencyRequestId",
    "requestingAgencyAuthentication"
})
@XmlRootElement(name = "header")
public class Header
    implements Serializable
{

    private final static long serialVersionUID = 1L;
    @XmlElement(required = true)
    protected TypeAgencyId supplyingAgencyId;
    @XmlElement(required = true)
    protected TypeAgencyId requestingAgencyId;
    // Adapter1 maps the dateTime text to a Calendar. type = String.class makes JAXB pass the raw
    // string to the adapter.
    @XmlElement(required = true, type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected Calendar timestamp;
    // This is required, unlike the same field in ConfirmationHeader, where it is optional.
    @XmlElement(required = true)
    protected String requestingAgencyRequestId;
    // This is optional, so it may be absent before the supplier has given its own id.
    protected String supplyingAgencyRequestId;
    // It is optional and may be null when the request carries no authentication element.
    protected RequestingAgencyAuthentication requestingAgencyAuthentication;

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
     * Gets the value of the supplyingAgencyRequestId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSupplyingAgencyRequestId() {
        return supplyingAgencyRequestId;
    }

    /**
     * Sets the value of the supplyingAgencyRequestId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSupplyingAgencyRequestId(String value) {
        this.supplyingAgencyRequestId = value;
    }

    /**
     * Gets the value of the requestingAgencyAuthentication property.
     * 
     * @return
     *     possible object is
     *     {@link RequestingAgencyAuthentication }
     *     
     */
    public RequestingAgencyAuthentication getRequestingAgencyAuthentication() {
        return requestingAgencyAuthentication;
    }

    /**
     * Sets the value of the requestingAgencyAuthentication property.
     * 
     * @param value
     *     allowed object is
     *     {@link RequestingAgencyAuthentication }
     *     
     */
    public void setRequestingAgencyAuthentication(RequestingAgencyAuthentication value) {
        this.requestingAgencyAuthentication = value;
    }

}
