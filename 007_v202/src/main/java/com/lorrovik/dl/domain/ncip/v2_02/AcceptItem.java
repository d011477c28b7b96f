/*
 * JAXB binds the AcceptItem element to this class through its fields, as XmlAccessType.FIELD tells
 * it, so the getters and setters play no part in reading or writing XML. propOrder fixes the order
 * of the child elements on output, and its entries must keep matching the field names. Only
 * RequestId and RequestedActionType are marked required; every other field stays null when its
 * element is absent, and a null field is left out when marshalling. The two date-time fields pass
 * through Adapter1, which converts between their LocalDateTime value and the element text.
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
 * Asks the responder to accept an item for a request (e.g. an incoming interlibrary loan).
 * DateForReturn, IndeterminateLoanPeriodFlag and NonReturnableFlag are alternatives.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "initiationHeader",
    "mandatedAction",
    "requestId",
    "requestedActionType",
    "userId",
    "itemId",
    "dateForReturn",
    "indeterminateLoanPeriodFlag",
    "nonReturnableFlag",
    "renewalNotPermitted",
    "fiscalTransactionInformation",
    "itemOptionalFields",
    "userOptionalFields",
    "pickupLocation",
    "pickupExpiryDate",
    "ext"
})
@XmlRootElement(name = "AcceptItem")
public class AcceptItem {

    @XmlElement(name = "InitiationHeader")
    protected InitiationHeader initiationHeader;
    @XmlElement(name = "MandatedAction")
    protected MandatedAction mandatedAction;
    // required = true marks the element as mandatory in the schema; nothing in this class rejects
    // a null value.
    @XmlElement(name = "RequestId", required = true)
    protected RequestId requestId;
    // Also required; PickupLocation below uses the same SchemeValuePair type.
    @XmlElement(name = "RequestedActionType", required = true)
    protected SchemeValuePair requestedActionType;
    @XmlElement(name = "UserId")
    protected UserId userId;
    @XmlElement(name = "ItemId")
    protected ItemId itemId;
    // type = String.class tells JAXB that the element holds text, which Adapter1 turns into this
    // LocalDateTime field and back again.
    @XmlElement(name = "DateForReturn", type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected LocalDateTime dateForReturn;
    // Nothing here keeps DateForReturn, this flag and NonReturnableFlag exclusive; the setters
    // accept any combination of them.
    @XmlElement(name = "IndeterminateLoanPeriodFlag")
    protected IndeterminateLoanPeriodFlag indeterminateLoanPeriodFlag;
    @XmlElement(name = "NonReturnableFlag")
    protected NonReturnableFlag nonReturnableFlag;
    @XmlElement(name = "RenewalNotPermitted")
    protected RenewalNotPermitted renewalNotPermitted;
    @XmlElement(name = "FiscalTransactionInformation")
    protected FiscalTransactionInformation fiscalTransactionInformation;
    @XmlElement(name = "ItemOptionalFields")
    protected ItemOptionalFields itemOptionalFields;
    @XmlElement(name = "UserOptionalFields")
    protected UserOptionalFields userOptionalFields;
    @XmlElement(name = "PickupLocation")
    protected SchemeValuePair pickupLocation;
    // Handled through Adapter1 in the same way as DateForReturn, text in XML and LocalDateTime in
    // Java.
    @XmlElement(name = "PickupExpiryDate", type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected LocalDateTime pickupExpiryDate;
    // Last in propOrder, so the Ext element is written after every other child.
    @XmlElement(name = "Ext")
    protected Ext ext;

    // Each accessor pair reads or replaces its field directly; the setters store the given
    // reference and accept null, which drops the element on the next marshal.
    public InitiationHeader getInitiationHeader() {
        return initiationHeader;
    }

    public void setInitiationHeader(final InitiationHeader value) {
        this.initiationHeader = value;
    }

    public MandatedAction getMandatedAction() {
        return mandatedAction;
    }

    public void setMandatedAction(final MandatedAction value) {
        this.mandatedAction = value;
    }

    public RequestId getRequestId() {
        return requestId;
    }

    public void setRequestId(final RequestId value) {
        this.requestId = value;
    }

    public SchemeValuePair getRequestedActionType() {
        return requestedActionType;
    }

    public void setRequestedActionType(final SchemeValuePair value) {
        this.requestedActionType = value;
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

    public LocalDateTime getDateForReturn() {
        return dateForReturn;
    }

    public void setDateForReturn(final LocalDateTime value) {
        this.dateForReturn = value;
    }

    public IndeterminateLoanPeriodFlag getIndeterminateLoanPeriodFlag() {
        return indeterminateLoanPeriodFlag;
    }

    public void setIndeterminateLoanPeriodFlag(final IndeterminateLoanPeriodFlag value) {
        this.indeterminateLoanPeriodFlag = value;
    }

    public NonReturnableFlag getNonReturnableFlag() {
        return nonReturnableFlag;
    }

    public void setNonReturnableFlag(final NonReturnableFlag value) {
        this.nonReturnableFlag = value;
    }

    public RenewalNotPermitted getRenewalNotPermitted() {
        return renewalNotPermitted;
    }

    public void setRenewalNotPermitted(final RenewalNotPermitted value) {
        this.renewalNotPermitted = value;
    }

    public FiscalTransactionInformation getFiscalTransactionInformation() {
        return fiscalTransactionInformation;
    }

    public void setFiscalTransactionInformation(final FiscalTransactionInformation value) {
        this.fiscalTransactionInformation = value;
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

    public Ext getExt() {
        return ext;
    }

    // Replaces the whole Ext value; nothing is merged with the value that was there before.
    public void setExt(final Ext value) {
        this.ext = value;
    }

}
