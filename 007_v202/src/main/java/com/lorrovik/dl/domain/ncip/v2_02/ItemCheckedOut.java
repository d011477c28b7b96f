/*
 * Models a check-out notice in which the user and item ids are required. The optional children are
 * a header, a request id, a due date or one of two flags for the loan period, an
 * electronic-resource flag, a renewal count, a fiscal transaction, shipping details and the two
 * optional field blocks. JAXB reads and writes the fields directly and emits them in propOrder, so
 * DateDue is written before the two flags that stand in for it. Every accessor is a plain get or
 * set, with no validation or copying.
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

/**
 * Notification that an item was checked out. DateDue, IndeterminateLoanPeriodFlag and
 * NonReturnableFlag are alternatives.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "initiationHeader",
    "userId",
    "itemId",
    "requestId",
    "dateDue",
    "indeterminateLoanPeriodFlag",
    "nonReturnableFlag",
    "electronicResourceProvidedFlag",
    "renewalCount",
    "fiscalTransactionInformation",
    "shippingInformation",
    "itemOptionalFields",
    "userOptionalFields",
    "ext"
})
@XmlRootElement(name = "ItemCheckedOut")
public class ItemCheckedOut {

    @XmlElement(name = "InitiationHeader")
    protected InitiationHeader initiationHeader;
    // Required here, unlike in the other notices in this package, where UserId is optional.
    @XmlElement(name = "UserId", required = true)
    protected UserId userId;
    @XmlElement(name = "ItemId", required = true)
    protected ItemId itemId;
    // Optional RequestId; null omits the element.
    @XmlElement(name = "RequestId")
    protected RequestId requestId;
    // Converted through Adapter1 to its String form, with schema type dateTime. The setters for
    // this field and the two flags below work independently. Switching from a due date to a flag
    // therefore means setting the date back to null; otherwise both are marshalled.
    @XmlElement(name = "DateDue", type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected LocalDateTime dateDue;
    @XmlElement(name = "IndeterminateLoanPeriodFlag")
    protected IndeterminateLoanPeriodFlag indeterminateLoanPeriodFlag;
    @XmlElement(name = "NonReturnableFlag")
    protected NonReturnableFlag nonReturnableFlag;
    // Optional flag object, separate from the due-date alternatives above; it is written whichever
    // of them is set.
    @XmlElement(name = "ElectronicResourceProvidedFlag")
    protected ElectronicResourceProvidedFlag electronicResourceProvidedFlag;
    // BigInteger with schema type nonNegativeInteger, so counts such as 0, 1 or 2 fit and the size
    // has no fixed upper bound. The setter checks neither the sign nor null.
    @XmlElement(name = "RenewalCount")
    @XmlSchemaType(name = "nonNegativeInteger")
    protected BigInteger renewalCount;
    // Holds at most one fiscal transaction; the same type also appears in ItemCheckedIn and
    // ItemRecallCancelled.
    @XmlElement(name = "FiscalTransactionInformation")
    protected FiscalTransactionInformation fiscalTransactionInformation;
    // Shipping details, a type that ItemRecalled also carries.
    @XmlElement(name = "ShippingInformation")
    protected ShippingInformation shippingInformation;
    // The optional field blocks come after the loan and shipping data in propOrder.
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

    public RequestId getRequestId() {
        return requestId;
    }

    public void setRequestId(final RequestId value) {
        this.requestId = value;
    }

    public LocalDateTime getDateDue() {
        return dateDue;
    }

    public void setDateDue(final LocalDateTime value) {
        this.dateDue = value;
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

    public ElectronicResourceProvidedFlag getElectronicResourceProvidedFlag() {
        return electronicResourceProvidedFlag;
    }

    public void setElectronicResourceProvidedFlag(final ElectronicResourceProvidedFlag value) {
        this.electronicResourceProvidedFlag = value;
    }

    public BigInteger getRenewalCount() {
        return renewalCount;
    }

    public void setRenewalCount(final BigInteger value) {
        this.renewalCount = value;
    }

    public FiscalTransactionInformation getFiscalTransactionInformation() {
        return fiscalTransactionInformation;
    }

    public void setFiscalTransactionInformation(final FiscalTransactionInformation value) {
        this.fiscalTransactionInformation = value;
    }

    public ShippingInformation getShippingInformation() {
        return shippingInformation;
    }

    public void setShippingInformation(final ShippingInformation value) {
        this.shippingInformation = value;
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
