/*
 * Holds the reply to a CancelRequestItem as a JAXB-bound root element, with fields bound directly
 * through FIELD access. A sender fills the header, identifiers and optional item or user details
 * through the setters, and reports any problems by adding to the list returned by getProblems. A
 * receiver unmarshals XML into it and reads the same fields back. Fields left null are not
 * written, so a reply carries only what was set.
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
 * The problems list comes after the optional-fields blocks and just before ext, so repeated
 * Problem elements appear in that position in the XML. This order must stay in step with the field
 * names.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "responseHeader",
        "requestId",
        "itemId",
        "userId",
        "fiscalTransactionInformation",
        "itemOptionalFields",
        "userOptionalFields",
        "problems",
        "ext"
})
@XmlRootElement(name = "CancelRequestItemResponse")
public class CancelRequestItemResponse {

    @XmlElement(name = "ResponseHeader")
    protected ResponseHeader responseHeader;
    @XmlElement(name = "RequestId")
    protected RequestId requestId;
    @XmlElement(name = "ItemId")
    protected ItemId itemId;
    @XmlElement(name = "UserId")
    protected UserId userId;
    @XmlElement(name = "FiscalTransactionInformation")
    protected FiscalTransactionInformation fiscalTransactionInformation;
    @XmlElement(name = "ItemOptionalFields")
    protected ItemOptionalFields itemOptionalFields;
    @XmlElement(name = "UserOptionalFields")
    protected UserOptionalFields userOptionalFields;
    // Each Problem entry becomes its own Problem element. More than one can be reported in a
    // single response.
    @XmlElement(name = "Problem")
    protected List<Problem> problems;
    @XmlElement(name = "Ext")
    protected Ext ext;

    public ResponseHeader getResponseHeader() {
        return responseHeader;
    }

    public void setResponseHeader(ResponseHeader value) {
        this.responseHeader = value;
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

    public UserId getUserId() {
        return userId;
    }

    public void setUserId(UserId value) {
        this.userId = value;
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

    // Creates an empty list on first call and keeps it, so it never returns null. Callers add
    // Problem entries to the returned list itself, because no setter exists.
    public List<Problem> getProblems() {
        if (problems == null) {
            problems = new ArrayList<>();
        }
        return this.problems;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(Ext value) {
        this.ext = value;
    }
}
