/*
 * Binds the ItemRequested XML element to a JAXB object that is filled and read through its
 * protected fields. UserId, RequestType and RequestScopeType are marked required. The item may be
 * identified by ItemId or by BibliographicId with RequestId, but all three are optional in the
 * binding, so nothing here rejects a message that names neither form or both. Five date fields
 * share one pattern: text in XML, converted to LocalDateTime by Adapter1. The getters and setters
 * only hold values and make no cross-field checks, such as on date ordering.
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
 * Notification that an item was requested. The item is named either by ItemId or by
 * BibliographicId + RequestId.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "initiationHeader",
    "userId",
    "itemId",
    "bibliographicId",
    "requestId",
    "requestType",
    "requestScopeType",
    "shippingInformation",
    "earliestDateNeeded",
    "needBeforeDate",
    "pickupLocation",
    "pickupExpiryDate",
    "dateOfUserRequest",
    "dateAvailable",
    "itemOptionalFields",
    "userOptionalFields",
    "ext"
})
@XmlRootElement(name = "ItemRequested")
public class ItemRequested {

    @XmlElement(name = "InitiationHeader")
    protected InitiationHeader initiationHeader;
    // UserId is marked required for schema generation; without schema validation on the
    // unmarshaller, a missing UserId leaves this field null.
    @XmlElement(name = "UserId", required = true)
    protected UserId userId;
    // ItemId, BibliographicId and RequestId are independent optional fields, so finding out which
    // identification form the sender used means checking each one for null.
    @XmlElement(name = "ItemId")
    protected ItemId itemId;
    @XmlElement(name = "BibliographicId")
    protected BibliographicId bibliographicId;
    @XmlElement(name = "RequestId")
    protected RequestId requestId;
    // RequestType and RequestScopeType both use SchemeValuePair, so this class does not limit the
    // set of accepted codes.
    @XmlElement(name = "RequestType", required = true)
    protected SchemeValuePair requestType;
    @XmlElement(name = "RequestScopeType", required = true)
    protected SchemeValuePair requestScopeType;
    // ShippingInformation is an optional nested element, and the binding does not tie it to
    // PickupLocation or to any other field.
    @XmlElement(name = "ShippingInformation")
    protected ShippingInformation shippingInformation;
    // Nothing relates this date to NeedBeforeDate; a value later than NeedBeforeDate is stored and
    // marshalled without complaint.
    @XmlElement(name = "EarliestDateNeeded", type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected LocalDateTime earliestDateNeeded;
    @XmlElement(name = "NeedBeforeDate", type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected LocalDateTime needBeforeDate;
    @XmlElement(name = "PickupLocation")
    protected SchemeValuePair pickupLocation;
    // PickupExpiryDate is independent of PickupLocation in the binding, so either may be set
    // without the other.
    @XmlElement(name = "PickupExpiryDate", type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected LocalDateTime pickupExpiryDate;
    // This date is converted by Adapter1 like the other four here, so changing the date format in
    // Adapter1 changes all of them at once.
    @XmlElement(name = "DateOfUserRequest", type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected LocalDateTime dateOfUserRequest;
    @XmlElement(name = "DateAvailable", type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected LocalDateTime dateAvailable;
    @XmlElement(name = "ItemOptionalFields")
    protected ItemOptionalFields itemOptionalFields;
    @XmlElement(name = "UserOptionalFields")
    protected UserOptionalFields userOptionalFields;
    @XmlElement(name = "Ext")
    protected Ext ext;

    // This getter returns the stored reference, or null when the element was absent.
    public InitiationHeader getInitiationHeader() {
        return initiationHeader;
    }

    public void setInitiationHeader(final InitiationHeader value) {
        this.initiationHeader = value;
    }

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

    public BibliographicId getBibliographicId() {
        return bibliographicId;
    }

    public void setBibliographicId(final BibliographicId value) {
        this.bibliographicId = value;
    }

    public RequestId getRequestId() {
        return requestId;
    }

    public void setRequestId(final RequestId value) {
        this.requestId = value;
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

    public ShippingInformation getShippingInformation() {
        return shippingInformation;
    }

    public void setShippingInformation(final ShippingInformation value) {
        this.shippingInformation = value;
    }

    public LocalDateTime getEarliestDateNeeded() {
        return earliestDateNeeded;
    }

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

    public ItemOptionalFields getItemOptionalFields() {
        return itemOptionalFields;
    }

    public void setItemOptionalFields(final ItemOptionalFields value) {
        this.itemOptionalFields = value;
    }

    public UserOptionalFields getUserOptionalFields() {
        return userOptionalFields;
    }

    public void setUserOptionalFields(final UserOptionalFields value) {
        this.userOptionalFields = value;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(final Ext value) {
        this.ext = value;
    }

}
