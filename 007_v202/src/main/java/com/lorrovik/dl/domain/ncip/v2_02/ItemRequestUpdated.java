/*
 * Binds the ItemRequestUpdated XML element to a JAXB object whose protected fields JAXB accesses
 * directly, with plain getters and setters for application code. No field is marked required. The
 * binding therefore accepts a message with any combination of RequestId and the UserId, ItemId and
 * RequestType trio, including none of them. Code that handles it has to check which identification
 * is present before acting. The propOrder list sets the output element order and must match the
 * field names exactly.
 */
package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Notification that a request changed. The request is named either by RequestId or by UserId +
 * ItemId + RequestType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "initiationHeader",
    "userId",
    "itemId",
    "requestType",
    "requestId",
    "deleteRequestFields",
    "addRequestFields",
    "itemOptionalFields",
    "userOptionalFields",
    "ext"
})
@XmlRootElement(name = "ItemRequestUpdated")
public class ItemRequestUpdated {

    @XmlElement(name = "InitiationHeader")
    protected InitiationHeader initiationHeader;
    @XmlElement(name = "UserId")
    protected UserId userId;
    @XmlElement(name = "ItemId")
    protected ItemId itemId;
    // This is typed as SchemeValuePair, like the other coded values in these classes, so the class
    // itself places no limit on which request types may appear.
    @XmlElement(name = "RequestType")
    protected SchemeValuePair requestType;
    @XmlElement(name = "RequestId")
    protected RequestId requestId;
    // Both change blocks are optional and may be present at once; propOrder writes
    // DeleteRequestFields before AddRequestFields.
    @XmlElement(name = "DeleteRequestFields")
    protected DeleteRequestFields deleteRequestFields;
    @XmlElement(name = "AddRequestFields")
    protected AddRequestFields addRequestFields;
    @XmlElement(name = "ItemOptionalFields")
    protected ItemOptionalFields itemOptionalFields;
    @XmlElement(name = "UserOptionalFields")
    protected UserOptionalFields userOptionalFields;
    @XmlElement(name = "Ext")
    protected Ext ext;

    // Each getter returns the stored reference, or null when the element was absent; JAXB supplies
    // no defaults for missing optional elements.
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

    public SchemeValuePair getRequestType() {
        return requestType;
    }

    public void setRequestType(final SchemeValuePair value) {
        this.requestType = value;
    }

    public RequestId getRequestId() {
        return requestId;
    }

    public void setRequestId(final RequestId value) {
        this.requestId = value;
    }

    public DeleteRequestFields getDeleteRequestFields() {
        return deleteRequestFields;
    }

    public void setDeleteRequestFields(final DeleteRequestFields value) {
        this.deleteRequestFields = value;
    }

    public AddRequestFields getAddRequestFields() {
        return addRequestFields;
    }

    public void setAddRequestFields(final AddRequestFields value) {
        this.addRequestFields = value;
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
