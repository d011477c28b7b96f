/*
 * Binds the reply to a CheckOutItem request as a JAXB root element, with fields read and written
 * directly. Besides the header and identifiers, it carries loan details (flags, due date, renewal
 * count, electronic resource), fiscal and optional item or user data, reported problems, and fee
 * or restriction requirements. The due date passes through Adapter1 between LocalDateTime and its
 * XML string. The two lists are created on first access to their getters and filled by adding to
 * them.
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
 * problems sits between userOptionalFields and requiredFeeAmount rather than at the end. A reply
 * can therefore carry Problem elements followed by the fee and restriction requirements, all in
 * this fixed order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "responseHeader",
        "itemId",
        "userId",
        "nonReturnableFlag",
        "indeterminateLoanPeriodFlag",
        "dateDue",
        "renewalCount",
        "electronicResource",
        "fiscalTransactionInformation",
        "itemOptionalFields",
        "userOptionalFields",
        "problems",
        "requiredFeeAmount",
        "requiredItemUseRestrictionTypes",
        "ext"
})
@XmlRootElement(name = "CheckOutItemResponse")
public class CheckOutItemResponse {

    @XmlElement(name = "ResponseHeader")
    protected ResponseHeader responseHeader;
    @XmlElement(name = "ItemId")
    protected ItemId itemId;
    @XmlElement(name = "UserId")
    protected UserId userId;
    @XmlElement(name = "NonReturnableFlag")
    protected NonReturnableFlag nonReturnableFlag;
    @XmlElement(name = "IndeterminateLoanPeriodFlag")
    protected IndeterminateLoanPeriodFlag indeterminateLoanPeriodFlag;
    // The due date is converted between its XML string form and LocalDateTime by Adapter1. A null
    // dateDue writes no DateDue element, because a null field is omitted when marshalling.
    @XmlElement(name = "DateDue", type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected LocalDateTime dateDue;
    // BigInteger has no upper bound, but the schema type nonNegativeInteger limits the value to 0
    // and above. For example, 0 for a first loan is valid and -1 is not. Nothing in this class
    // enforces the range; only schema validation would reject -1.
    @XmlElement(name = "RenewalCount")
    @XmlSchemaType(name = "nonNegativeInteger")
    protected BigInteger renewalCount;
    @XmlElement(name = "ElectronicResource")
    protected ElectronicResource electronicResource;
    @XmlElement(name = "FiscalTransactionInformation")
    protected FiscalTransactionInformation fiscalTransactionInformation;
    @XmlElement(name = "ItemOptionalFields")
    protected ItemOptionalFields itemOptionalFields;
    @XmlElement(name = "UserOptionalFields")
    protected UserOptionalFields userOptionalFields;
    // Each entry is written as one Problem element. An empty list writes none.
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

    public NonReturnableFlag getNonReturnableFlag() {
        return nonReturnableFlag;
    }

    public void setNonReturnableFlag(NonReturnableFlag value) {
        this.nonReturnableFlag = value;
    }

    public IndeterminateLoanPeriodFlag getIndeterminateLoanPeriodFlag() {
        return indeterminateLoanPeriodFlag;
    }

    public void setIndeterminateLoanPeriodFlag(IndeterminateLoanPeriodFlag value) {
        this.indeterminateLoanPeriodFlag = value;
    }

    public LocalDateTime getDateDue() {
        return dateDue;
    }

    public void setDateDue(LocalDateTime value) {
        this.dateDue = value;
    }

    public BigInteger getRenewalCount() {
        return renewalCount;
    }

    // The value is stored as given with no range check, so callers must pass null or a value of at
    // least zero.
    public void setRenewalCount(BigInteger value) {
        this.renewalCount = value;
    }

    public ElectronicResource getElectronicResource() {
        return electronicResource;
    }

    public void setElectronicResource(ElectronicResource value) {
        this.electronicResource = value;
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

    // Lazily created and returned live. Entries added here become RequiredItemUseRestrictionType
    // elements after the required fee amount.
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
