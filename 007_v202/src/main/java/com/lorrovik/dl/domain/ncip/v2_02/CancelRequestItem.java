/*
 * Binds one CancelRequestItem XML element to a Java object through JAXB, so that a marshaller or
 * unmarshaller can convert between the two. FIELD access makes JAXB read and write the protected
 * fields directly, so unmarshalling fills them without calling the setters. Single-valued parts
 * are replaced with their setter. Each repeated part has only a getter, and that getter creates
 * the list on first use. A caller builds a message by setting fields and adding to those lists,
 * then passes the object to a Marshaller.
 */
package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * propOrder fixes the order in which child elements are written, matching the schema sequence.
 * Every name must match a field exactly, so a renamed or added field has to be renamed or added
 * here too, or building the JAXB context fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "initiationHeader",
        "mandatedAction",
        "authenticationInputs",
        "userId",
        "requestId",
        "itemId",
        "requestType",
        "requestScopeType",
        "acknowledgedFeeAmount",
        "paidFeeAmount",
        "itemElementTypes",
        "userElementTypes",
        "ext"
})
@XmlRootElement(name = "CancelRequestItem")
public class CancelRequestItem {

    @XmlElement(name = "InitiationHeader")
    protected InitiationHeader initiationHeader;
    @XmlElement(name = "MandatedAction")
    protected MandatedAction mandatedAction;
    // A list field is written as one repeated AuthenticationInput element per entry, in list
    // order. An empty or null list writes no element at all.
    @XmlElement(name = "AuthenticationInput")
    protected List<AuthenticationInput> authenticationInputs;
    @XmlElement(name = "UserId")
    protected UserId userId;
    @XmlElement(name = "RequestId")
    protected RequestId requestId;
    @XmlElement(name = "ItemId")
    protected ItemId itemId;
    // RequestType is the only element marked required here. The annotation affects schema
    // generation and validation only, so callers still have to set a value before marshalling if
    // the XML is to carry it.
    @XmlElement(name = "RequestType", required = true)
    protected SchemeValuePair requestType;
    @XmlElement(name = "RequestScopeType")
    protected SchemeValuePair requestScopeType;
    @XmlElement(name = "AcknowledgedFeeAmount")
    protected AcknowledgedFeeAmount acknowledgedFeeAmount;
    @XmlElement(name = "PaidFeeAmount")
    protected PaidFeeAmount paidFeeAmount;
    // ItemElementType and UserElementType both hold SchemeValuePair entries. The two lists are
    // kept apart only by their element names.
    @XmlElement(name = "ItemElementType")
    protected List<SchemeValuePair> itemElementTypes;
    @XmlElement(name = "UserElementType")
    protected List<SchemeValuePair> userElementTypes;
    @XmlElement(name = "Ext")
    protected Ext ext;

    public InitiationHeader getInitiationHeader() {
        return initiationHeader;
    }

    public void setInitiationHeader(InitiationHeader value) {
        this.initiationHeader = value;
    }

    public MandatedAction getMandatedAction() {
        return mandatedAction;
    }

    public void setMandatedAction(MandatedAction value) {
        this.mandatedAction = value;
    }

    // Never returns null: a missing list is created empty and stored, so later calls return the
    // same list. Changes to the returned list go straight into this object, which is the only way
    // to fill it, since there is no setter. To replace the contents, clear the list and add again.
    public List<AuthenticationInput> getAuthenticationInputs() {
        if (authenticationInputs == null) {
            authenticationInputs = new ArrayList<>();
        }
        return this.authenticationInputs;
    }

    public UserId getUserId() {
        return userId;
    }

    public void setUserId(UserId value) {
        this.userId = value;
    }

    public RequestId getRequestId() {
        return requestId;
    }

    public void setRequestId(RequestId value) {
        this.requestId = value;
    }

    public ItemId getItemId() {
        return itemId;
    }

    public void setItemId(ItemId value) {
        this.itemId = value;
    }

    public SchemeValuePair getRequestType() {
        return requestType;
    }

    public void setRequestType(SchemeValuePair value) {
        this.requestType = value;
    }

    public SchemeValuePair getRequestScopeType() {
        return requestScopeType;
    }

    public void setRequestScopeType(SchemeValuePair value) {
        this.requestScopeType = value;
    }

    public AcknowledgedFeeAmount getAcknowledgedFeeAmount() {
        return acknowledgedFeeAmount;
    }

    public void setAcknowledgedFeeAmount(AcknowledgedFeeAmount value) {
        this.acknowledgedFeeAmount = value;
    }

    public PaidFeeAmount getPaidFeeAmount() {
        return paidFeeAmount;
    }

    public void setPaidFeeAmount(PaidFeeAmount value) {
        this.paidFeeAmount = value;
    }

    // Follows the same lazy-create rule as getAuthenticationInputs. Adding entries here is how
    // ItemElementType elements get into the marshalled XML.
    public List<SchemeValuePair> getItemElementTypes() {
        if (itemElementTypes == null) {
            itemElementTypes = new ArrayList<>();
        }
        return this.itemElementTypes;
    }

    // Works the same as getItemElementTypes, but holds the UserElementType entries.
    public List<SchemeValuePair> getUserElementTypes() {
        if (userElementTypes == null) {
            userElementTypes = new ArrayList<>();
        }
        return this.userElementTypes;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(Ext value) {
        this.ext = value;
    }
}
