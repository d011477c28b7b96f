/*
 * Message body for a created fiscal transaction. It is bound to XML with FIELD access, so JAXB
 * reads and writes the four fields directly. They are written in propOrder order: optional header,
 * user id, transaction information, then extension.
 */
package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Notification that a fiscal transaction was added to a user account.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "initiationHeader",
    "userId",
    "fiscalTransactionInformation",
    "ext"
})
@XmlRootElement(name = "UserFiscalTransactionCreated")
public class UserFiscalTransactionCreated {

    // Optional: there is no required flag, so a null header is simply omitted from the output.
    @XmlElement(name = "InitiationHeader")
    protected InitiationHeader initiationHeader;
    // userId and fiscalTransactionInformation are required by the schema. The setters still accept
    // null, and nothing here checks them before marshalling.
    @XmlElement(name = "UserId", required = true)
    protected UserId userId;
    @XmlElement(name = "FiscalTransactionInformation", required = true)
    protected FiscalTransactionInformation fiscalTransactionInformation;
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

    // Returns the held object itself, so changes made through it show up in what this message
    // marshals.
    public FiscalTransactionInformation getFiscalTransactionInformation() {
        return fiscalTransactionInformation;
    }

    public void setFiscalTransactionInformation(final FiscalTransactionInformation value) {
        this.fiscalTransactionInformation = value;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(final Ext value) {
        this.ext = value;
    }

}
