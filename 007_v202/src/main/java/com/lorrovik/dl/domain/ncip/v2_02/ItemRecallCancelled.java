/*
 * Carries the item id as its only required child, with an optional header, user id, one fiscal
 * transaction and the item and user optional field blocks. Unlike ItemRecalled, it holds no due
 * date or shipping details. JAXB accesses the fields directly and writes them in propOrder. The
 * accessors neither validate nor copy.
 */
package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Notification that a recall was cancelled.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "initiationHeader",
    "userId",
    "itemId",
    "fiscalTransactionInformation",
    "itemOptionalFields",
    "userOptionalFields",
    "ext"
})
@XmlRootElement(name = "ItemRecallCancelled")
public class ItemRecallCancelled {

    @XmlElement(name = "InitiationHeader")
    protected InitiationHeader initiationHeader;
    // Optional, as in ItemRecalled and ItemCheckedIn.
    @XmlElement(name = "UserId")
    protected UserId userId;
    // Required, but setItemId accepts null, so set it before marshalling.
    @XmlElement(name = "ItemId", required = true)
    protected ItemId itemId;
    // Holds at most one FiscalTransactionInformation, as in ItemCheckedIn; setting it again
    // replaces the previous one.
    @XmlElement(name = "FiscalTransactionInformation")
    protected FiscalTransactionInformation fiscalTransactionInformation;
    // The item and user optional blocks are each a single nested object; null omits the element.
    @XmlElement(name = "ItemOptionalFields")
    protected ItemOptionalFields itemOptionalFields;
    @XmlElement(name = "UserOptionalFields")
    protected UserOptionalFields userOptionalFields;
    @XmlElement(name = "Ext")
    protected Ext ext;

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

    public Ext getExt() {
        return ext;
    }

    public void setExt(final Ext value) {
        this.ext = value;
    }

}
