/*
 * Binds the RenewItemResponse element. It echoes the item and user and carries the new due and
 * return dates, a renewal count, fiscal transaction details and optional item and user fields. It
 * may also carry a Pending marker, any number of Problem entries, and a required fee amount with
 * required use-restriction types. Every child is optional in the mapping. JAXB reads and writes
 * the fields directly in propOrder sequence, and the two repeated children are lists created by
 * their getters.
 */
package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.math.BigInteger;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * The propOrder names must match the fields one for one. Problems are written after the optional
 * field blocks and Pending, and before the fee and restriction elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"responseHeader", "itemId", "userId", "dateDue", "dateForReturn", "renewalCount",
        "fiscalTransactionInformation", "itemOptionalFields", "userOptionalFields", "pending", "problems",
        "requiredFeeAmount", "requiredItemUseRestrictionTypes", "ext"})
@XmlRootElement(name = "RenewItemResponse")
public class RenewItemResponse {

    @XmlElement(name = "ResponseHeader")
    protected ResponseHeader responseHeader;
    @XmlElement(name = "ItemId")
    protected ItemId itemId;
    @XmlElement(name = "UserId")
    protected UserId userId;
    // dateDue and dateForReturn go through Adapter1 as dateTime strings and stay null when absent
    // from the input.
    @XmlElement(name = "DateDue", type = String.class)
    @XmlJavaTypeAdapter(Adapter1.class)
    @XmlSchemaType(name = "dateTime")
    protected LocalDateTime dateDue;
    @XmlElement(name = "DateForReturn", type = String.class)
    @XmlJavaTypeAdapter(Adapter1.class)
    @XmlSchemaType(name = "dateTime")
    protected LocalDateTime dateForReturn;
    // This field is declared as nonNegativeInteger in the schema mapping. Because it is a
    // BigInteger, large counts do not overflow. setRenewalCount stores the value as given.
    @XmlElement(name = "RenewalCount")
    @XmlSchemaType(name = "nonNegativeInteger")
    protected BigInteger renewalCount;
    @XmlElement(name = "FiscalTransactionInformation")
    protected FiscalTransactionInformation fiscalTransactionInformation;
    @XmlElement(name = "ItemOptionalFields")
    protected ItemOptionalFields itemOptionalFields;
    @XmlElement(name = "UserOptionalFields")
    protected UserOptionalFields userOptionalFields;
    @XmlElement(name = "Pending")
    protected Pending pending;
    // This field holds repeated Problem elements. It is null until either unmarshalling finds at
    // least one Problem or getProblems is called.
    @XmlElement(name = "Problem")
    protected List<Problem> problems;
    @XmlElement(name = "RequiredFeeAmount")
    protected RequiredFeeAmount requiredFeeAmount;
    @XmlElement(name = "RequiredItemUseRestrictionType")
    protected List<SchemeValuePair> requiredItemUseRestrictionTypes;
    @XmlElement(name = "Ext")
    protected Ext ext;

    public ResponseHeader getResponseHeader() {
        return responseHeader;
    }

    public void setResponseHeader(ResponseHeader value) {
        this.responseHeader = value;
    }

    public ItemId getItemId() {
        return itemId;
    }

    public void setItemId(ItemId value) {
        this.itemId = value;
    }

    public UserId getUserId() {
        return userId;
    }

    public void setUserId(UserId value) {
        this.userId = value;
    }

    public LocalDateTime getDateDue() {
        return dateDue;
    }

    public void setDateDue(LocalDateTime value) {
        this.dateDue = value;
    }

    public LocalDateTime getDateForReturn() {
        return dateForReturn;
    }

    public void setDateForReturn(LocalDateTime value) {
        this.dateForReturn = value;
    }

    public BigInteger getRenewalCount() {
        return renewalCount;
    }

    public void setRenewalCount(BigInteger value) {
        this.renewalCount = value;
    }

    public FiscalTransactionInformation getFiscalTransactionInformation() {
        return fiscalTransactionInformation;
    }

    public void setFiscalTransactionInformation(FiscalTransactionInformation value) {
        this.fiscalTransactionInformation = value;
    }

    public ItemOptionalFields getItemOptionalFields() {
        return itemOptionalFields;
    }

    public void setItemOptionalFields(ItemOptionalFields value) {
        this.itemOptionalFields = value;
    }

    public UserOptionalFields getUserOptionalFields() {
        return userOptionalFields;
    }

    public void setUserOptionalFields(UserOptionalFields value) {
        this.userOptionalFields = value;
    }

    public Pending getPending() {
        return pending;
    }

    public void setPending(Pending value) {
        this.pending = value;
    }

    // Returns the live list, creating an empty one first if none exists. Code reading a response
    // can therefore test isEmpty() without a null check. Calling it on a response also leaves a
    // non-null empty list behind.
    public List<Problem> getProblems() {
        if (problems == null) {
            problems = new ArrayList<>();
        }
        return this.problems;
    }

    public RequiredFeeAmount getRequiredFeeAmount() {
        return requiredFeeAmount;
    }

    public void setRequiredFeeAmount(RequiredFeeAmount value) {
        this.requiredFeeAmount = value;
    }

    // Lazily created like getProblems. Entries added here are written as
    // RequiredItemUseRestrictionType elements after RequiredFeeAmount.
    public List<SchemeValuePair> getRequiredItemUseRestrictionTypes() {
        if (requiredItemUseRestrictionTypes == null) {
            requiredItemUseRestrictionTypes = new ArrayList<>();
        }
        return this.requiredItemUseRestrictionTypes;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(Ext value) {
        this.ext = value;
    }

}
