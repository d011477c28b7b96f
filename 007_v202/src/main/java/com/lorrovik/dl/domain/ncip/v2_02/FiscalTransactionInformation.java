/*
 * Describes one money movement as JAXB-mapped fields: action and transaction type codes, an
 * amount, optional validity dates, a payment method code, free text, links to a request and an
 * item, and references to related transactions. JAXB fills and reads the fields directly (field
 * access) and writes the children in the propOrder sequence, so reordering that list changes the
 * XML produced. The related-reference list alone has no setter; callers add to the list its getter
 * returns.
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
import java.util.ArrayList;
import java.util.List;

/**
 * One fiscal transaction (charge, payment, waiver ...) on a user account.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "fiscalActionType",
    "fiscalTransactionReferenceId",
    "relatedFiscalTransactionReferenceIds",
    "fiscalTransactionType",
    "validFromDate",
    "validToDate",
    "amount",
    "paymentMethodType",
    "fiscalTransactionDescription",
    "requestId",
    "itemDetails",
    "ext"
})
@XmlRootElement(name = "FiscalTransactionInformation")
public class FiscalTransactionInformation {

    @XmlElement(name = "FiscalActionType", required = true)
    protected SchemeValuePair fiscalActionType;
    @XmlElement(name = "FiscalTransactionReferenceId")
    protected FiscalTransactionReferenceId fiscalTransactionReferenceId;
    // Repeated element: each RelatedFiscalTransactionReferenceId child becomes one entry, in
    // document order. The field stays null until the getter or JAXB fills it.
    @XmlElement(name = "RelatedFiscalTransactionReferenceId")
    protected List<RelatedFiscalTransactionReferenceId> relatedFiscalTransactionReferenceIds;
    @XmlElement(name = "FiscalTransactionType", required = true)
    protected SchemeValuePair fiscalTransactionType;
    // Mapped through Adapter1 to the String form named by type = String.class, with schema type
    // dateTime. A null value leaves the element out. Nothing here checks that validFromDate comes
    // before validToDate.
    @XmlElement(name = "ValidFromDate", type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected LocalDateTime validFromDate;
    @XmlElement(name = "ValidToDate", type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected LocalDateTime validToDate;
    // Required, like both type codes above; no setter rejects null, so completeness is up to
    // whoever builds the object before marshalling.
    @XmlElement(name = "Amount", required = true)
    protected Amount amount;
    @XmlElement(name = "PaymentMethodType")
    protected SchemeValuePair paymentMethodType;
    @XmlElement(name = "FiscalTransactionDescription")
    protected String fiscalTransactionDescription;
    @XmlElement(name = "RequestId")
    protected RequestId requestId;
    // A single nested ItemDetails, stored by reference; setting it again replaces the earlier one.
    @XmlElement(name = "ItemDetails")
    protected ItemDetails itemDetails;
    @XmlElement(name = "Ext")
    protected Ext ext;

    public SchemeValuePair getFiscalActionType() {
        return fiscalActionType;
    }

    public void setFiscalActionType(final SchemeValuePair value) {
        this.fiscalActionType = value;
    }

    public FiscalTransactionReferenceId getFiscalTransactionReferenceId() {
        return fiscalTransactionReferenceId;
    }

    public void setFiscalTransactionReferenceId(final FiscalTransactionReferenceId value) {
        this.fiscalTransactionReferenceId = value;
    }

    // Lazily creates an empty ArrayList, so callers never see null, and returns the live list
    // rather than a copy. Adding to it is the only way to set entries, since no setter exists. An
    // empty list marshals to no RelatedFiscalTransactionReferenceId elements.
    public List<RelatedFiscalTransactionReferenceId> getRelatedFiscalTransactionReferenceIds() {
        if (relatedFiscalTransactionReferenceIds == null) {
            relatedFiscalTransactionReferenceIds = new ArrayList<RelatedFiscalTransactionReferenceId>();
        }
        return this.relatedFiscalTransactionReferenceIds;
    }

    public SchemeValuePair getFiscalTransactionType() {
        return fiscalTransactionType;
    }

    public void setFiscalTransactionType(final SchemeValuePair value) {
        this.fiscalTransactionType = value;
    }

    public LocalDateTime getValidFromDate() {
        return validFromDate;
    }

    public void setValidFromDate(final LocalDateTime value) {
        this.validFromDate = value;
    }

    public LocalDateTime getValidToDate() {
        return validToDate;
    }

    public void setValidToDate(final LocalDateTime value) {
        this.validToDate = value;
    }

    public Amount getAmount() {
        return amount;
    }

    public void setAmount(final Amount value) {
        this.amount = value;
    }

    public SchemeValuePair getPaymentMethodType() {
        return paymentMethodType;
    }

    public void setPaymentMethodType(final SchemeValuePair value) {
        this.paymentMethodType = value;
    }

    public String getFiscalTransactionDescription() {
        return fiscalTransactionDescription;
    }

    public void setFiscalTransactionDescription(final String value) {
        this.fiscalTransactionDescription = value;
    }

    public RequestId getRequestId() {
        return requestId;
    }

    public void setRequestId(final RequestId value) {
        this.requestId = value;
    }

    public ItemDetails getItemDetails() {
        return itemDetails;
    }

    public void setItemDetails(final ItemDetails value) {
        this.itemDetails = value;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(final Ext value) {
        this.ext = value;
    }

}
