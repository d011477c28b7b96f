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
 * <p>Java class for anonymous complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "requestType",
    "requestingAgencyPreviousRequestId",
    "serviceType",
    "serviceLevel",
    "preferredFormat",
    "needBeforeDate",
    "copyrightCompliance",
    "anyEdition",
    "note"
})
@XmlRootElement(name = "serviceInfo")
public class ServiceInfo implements Serializable {

    // Only serviceType is mandatory in this type; all the other fields may stay null and are then
    // omitted.
    private final static long serialVersionUID = 1L;
    // requestType is optional, unlike serviceType below.
    @XmlSchemaType(name = "string")
    protected TypeRequestType requestType;
    protected String requestingAgencyPreviousRequestId;
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected TypeServiceType serviceType;
    protected TypeSchemeValuePair serviceLevel;
    protected TypeSchemeValuePair preferredFormat;
    // The date-time is written as a string through Adapter1, the same conversion ObjectFactory
    // uses for timestamp, so all date handling shares one format.
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter1.class)
    @XmlSchemaType(name = "dateTime")
    protected Calendar needBeforeDate;
    // A scheme/value pair, so the meaning of the value depends on the scheme it carries.
    protected TypeSchemeValuePair copyrightCompliance;
    // A yes/no enum rather than a boolean, so an unset value stays distinct from no.
    @XmlSchemaType(name = "string")
    protected TypeYesNo anyEdition;
    protected String note;

    public ServiceInfo() {
    }

    /**
     * Gets the value of the requestType property.
     *
     * @return possible object is {@link TypeRequestType }
     *
     */
    public TypeRequestType getRequestType() {
        return requestType;
    }

    /**
     * Sets the value of the requestType property.
     *
     * @param value allowed object is {@link TypeRequestType }
     *
     */
    public void setRequestType(TypeRequestType value) {
        this.requestType = value;
    }

    /**
     * Gets the value of the requestingAgencyPreviousRequestId property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getRequestingAgencyPreviousRequestId() {
        return requestingAgencyPreviousRequestId;
    }

    /**
     * Sets the value of the requestingAgencyPreviousRequestId property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setRequestingAgencyPreviousRequestId(String value) {
        this.requestingAgencyPreviousRequestId = value;
    }

    /**
     * Gets the value of the serviceType property.
     *
     * @return possible object is {@link TypeServiceType }
     *
     */
    public TypeServiceType getServiceType() {
        return serviceType;
    }

    /**
     * Sets the value of the serviceType property.
     *
     * @param value allowed object is {@link TypeServiceType }
     *
     */
    public void setServiceType(TypeServiceType value) {
        this.serviceType = value;
    }

    /**
     * Gets the value of the serviceLevel property.
     *
     * @return possible object is {@link TypeSchemeValuePair }
     *
     */
    public TypeSchemeValuePair getServiceLevel() {
        return serviceLevel;
    }

    /**
     * Sets the value of the serviceLevel property.
     *
     * @param value allowed object is {@link TypeSchemeValuePair }
     *
     */
    public void setServiceLevel(TypeSchemeValuePair value) {
        this.serviceLevel = value;
    }

    /**
     * Gets the value of the preferredFormat property.
     *
     * @return possible object is {@link TypeSchemeValuePair }
     *
     */
    public TypeSchemeValuePair getPreferredFormat() {
        return preferredFormat;
    }

    /**
     * Sets the value of the preferredFormat property.
     *
     * @param value allowed object is {@link TypeSchemeValuePair }
     *
     */
    public void setPreferredFormat(TypeSchemeValuePair value) {
        this.preferredFormat = value;
    }

    /**
     * Gets the value of the needBeforeDate property.
     *
     * @return possible object is {@link Calendar }
     *
     */
    public Calendar getNeedBeforeDate() {
        return needBeforeDate;
    }

    /**
     * Sets the value of the needBeforeDate property.
     *
     * @param value allowed object is {@link Calendar }
     *
     */
    public void setNeedBeforeDate(Calendar value) {
        this.needBeforeDate = value;
    }

    /**
     * Gets the value of the copyrightCompliance property.
     *
     * @return possible object is {@link TypeSchemeValuePair }
     *
     */
    public TypeSchemeValuePair getCopyrightCompliance() {
        return copyrightCompliance;
    }

    /**
     * Sets the value of the copyrightCompliance property.
     *
     * @param value allowed object is {@link TypeSchemeValuePair }
     *
     */
    public void setCopyrightCompliance(TypeSchemeValuePair value) {
        this.copyrightCompliance = value;
    }

    /**
     * Gets the value of the anyEdition property.
     *
     * @return possible object is {@link TypeYesNo }
     *
     */
    public TypeYesNo getAnyEdition() {
        return anyEdition;
    }

    /**
     * Sets the value of the anyEdition property.
     *
     * @param value allowed object is {@link TypeYesNo }
     *
     */
    public void setAnyEdition(TypeYesNo value) {
        this.anyEdition = value;
    }

    /**
     * Gets the value of the note property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getNote() {
        return note;
    }

    /**
     * Sets the value of the note property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setNote(String value) {
        this.note = value;
    }

}
