/*
 * Carries the request data to be added: user and item identifiers, request type, scope and status
 * values, shipping data, five timestamps, two fee amounts and an optional Ext. Every field is
 * single-valued and optional with a getter and setter, and propOrder fixes the written order. The
 * five timestamps are LocalDateTime in Java but travel as dateTime text, converted by Adapter1 on
 * each read and write.
 */
package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.time.LocalDateTime;

/**
 * Request fields to add in UpdateRequestItem / ItemRequestUpdated.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "userId",
    "itemId",
    "requestType",
    "requestScopeType",
    "requestStatusType",
    "shippingInformation",
    "earliestDateNeeded",
    "needBeforeDate",
    "pickupLocation",
    "pickupExpiryDate",
    "dateOfUserRequest",
    "dateAvailable",
    "acknowledgedFeeAmount",
    "paidFeeAmount",
    "ext"
})
@XmlRootElement(name = "AddRequestFields")
public class AddRequestFields {

    @XmlElement(name = "UserId")
    protected UserId userId;
    @XmlElement(name = "ItemId")
    protected ItemId itemId;
    // Request type, scope and status all share SchemeValuePair, so the element name alone decides
    // which field a value fills.
    @XmlElement(name = "RequestType")
    protected SchemeValuePair requestType;
    @XmlElement(name = "RequestScopeType")
    protected SchemeValuePair requestScopeType;
    @XmlElement(name = "RequestStatusType")
    protected SchemeValuePair requestStatusType;
    @XmlElement(name = "ShippingInformation")
    protected ShippingInformation shippingInformation;
    // With type = String.class, JAXB treats the element content as text and passes it through
    // Adapter1 to get the LocalDateTime kept here. LocalDateTime holds no zone or offset, so the
    // stored value has none, whatever the XML text carried.
    @XmlElement(name = "EarliestDateNeeded", type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected LocalDateTime earliestDateNeeded;
    // Nothing in this class keeps EarliestDateNeeded before NeedBeforeDate; both are stored as
    // given.
    @XmlElement(name = "NeedBeforeDate", type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected LocalDateTime needBeforeDate;
    @XmlElement(name = "PickupLocation")
    protected SchemeValuePair pickupLocation;
    // Uses the same text-to-LocalDateTime mapping through Adapter1 as the other four timestamps.
    @XmlElement(name = "PickupExpiryDate", type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected LocalDateTime pickupExpiryDate;
    // Set independently of DateAvailable, so the class ties no order to the two values.
    @XmlElement(name = "DateOfUserRequest", type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected LocalDateTime dateOfUserRequest;
    @XmlElement(name = "DateAvailable", type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected LocalDateTime dateAvailable;
    // The two fee amounts are separate element types, each written under its own element name.
    @XmlElement(name = "AcknowledgedFeeAmount")
    protected AcknowledgedFeeAmount acknowledgedFeeAmount;
    @XmlElement(name = "PaidFeeAmount")
    protected PaidFeeAmount paidFeeAmount;
    @XmlElement(name = "Ext")
    protected Ext ext;

    public UserId getUserId() {
        return userId;
    }

    public void setUserId(final UserId value) {
        this.userId = value;
    }

    public ItemId getItemId() {
        return itemId;
    }

    public void setItemId(final ItemId value) {
        this.itemId = value;
    }

    public SchemeValuePair getRequestType() {
        return requestType;
    }

    public void setRequestType(final SchemeValuePair value) {
        this.requestType = value;
    }

    public SchemeValuePair getRequestScopeType() {
        return requestScopeType;
    }

    public void setRequestScopeType(final SchemeValuePair value) {
        this.requestScopeType = value;
    }

    public SchemeValuePair getRequestStatusType() {
        return requestStatusType;
    }

    public void setRequestStatusType(final SchemeValuePair value) {
        this.requestStatusType = value;
    }

    public ShippingInformation getShippingInformation() {
        return shippingInformation;
    }

    public void setShippingInformation(final ShippingInformation value) {
        this.shippingInformation = value;
    }

    public LocalDateTime getEarliestDateNeeded() {
        return earliestDateNeeded;
    }

    // Stores the reference as given, and because LocalDateTime is immutable, nothing the caller
    // does later can change the stored value.
    public void setEarliestDateNeeded(final LocalDateTime value) {
        this.earliestDateNeeded = value;
    }

    public LocalDateTime getNeedBeforeDate() {
        return needBeforeDate;
    }

    public void setNeedBeforeDate(final LocalDateTime value) {
        this.needBeforeDate = value;
    }

    public SchemeValuePair getPickupLocation() {
        return pickupLocation;
    }

    public void setPickupLocation(final SchemeValuePair value) {
        this.pickupLocation = value;
    }

    public LocalDateTime getPickupExpiryDate() {
        return pickupExpiryDate;
    }

    // Passing null clears the pickup expiry so that no PickupExpiryDate element is written.
    public void setPickupExpiryDate(final LocalDateTime value) {
        this.pickupExpiryDate = value;
    }

    public LocalDateTime getDateOfUserRequest() {
        return dateOfUserRequest;
    }

    public void setDateOfUserRequest(final LocalDateTime value) {
        this.dateOfUserRequest = value;
    }

    public LocalDateTime getDateAvailable() {
        return dateAvailable;
    }

    public void setDateAvailable(final LocalDateTime value) {
        this.dateAvailable = value;
    }

    public AcknowledgedFeeAmount getAcknowledgedFeeAmount() {
        return acknowledgedFeeAmount;
    }

    public void setAcknowledgedFeeAmount(final AcknowledgedFeeAmount value) {
        this.acknowledgedFeeAmount = value;
    }

    // Returns the PaidFeeAmount object itself, so changes made through it show up in this request.
    public PaidFeeAmount getPaidFeeAmount() {
        return paidFeeAmount;
    }

    public void setPaidFeeAmount(final PaidFeeAmount value) {
        this.paidFeeAmount = value;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(final Ext value) {
        this.ext = value;
    }

}
