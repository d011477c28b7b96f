/*
 * Root envelope for ISO 18626 XML: six message-kind fields, each written as an element named after
 * its field in propOrder order, plus the version attribute. JAXB fills the fields directly under
 * FIELD access. Setting one kind leaves the other five unchanged, so the schema's one-of-six rule
 * holds only if callers set exactly one.
 */
package com.lorrovik.dl.ill.generated.iso18626;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;

/**
 * Envelope of every ISO 18626 message. The schema allows exactly one of the six message kinds; the
 * version attribute is required.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "request",
    "requestConfirmation",
    "supplyingAgencyMessage",
    "supplyingAgencyMessageConfirmation",
    "requestingAgencyMessage",
    "requestingAgencyMessageConfirmation"
})
@XmlRootElement(name = "ISO18626Message")
public class ISO18626Message
    implements Serializable
{

    // Fixed at 1 for Java serialization of the whole message tree. Every object reachable from the
    // fields must also be serializable at runtime, or serialization throws
    // NotSerializableException.
    private final static long serialVersionUID = 1L;
    // None of these fields carries @XmlElement, so each element name defaults to the field name,
    // for example request or supplyingAgencyMessage. A null field produces no element.
    protected Request request;
    protected RequestConfirmation requestConfirmation;
    protected SupplyingAgencyMessage supplyingAgencyMessage;
    protected SupplyingAgencyMessageConfirmation supplyingAgencyMessageConfirmation;
    protected RequestingAgencyMessage requestingAgencyMessage;
    protected RequestingAgencyMessageConfirmation requestingAgencyMessageConfirmation;
    // Qualified, like the attribute in the schema; "1.2" for the 2017 revision.
    @XmlAttribute(name = "version", namespace = "http://illtransactions.org/2013/iso18626", required = true)
    protected String version;

    // Non-null only when a request element was read or set. Callers can test the six getters in
    // turn to find which kind was received.
    public Request getRequest() {
        return request;
    }

    public void setRequest(Request value) {
        this.request = value;
    }

    public RequestConfirmation getRequestConfirmation() {
        return requestConfirmation;
    }

    public void setRequestConfirmation(RequestConfirmation value) {
        this.requestConfirmation = value;
    }

    public SupplyingAgencyMessage getSupplyingAgencyMessage() {
        return supplyingAgencyMessage;
    }

    public void setSupplyingAgencyMessage(SupplyingAgencyMessage value) {
        this.supplyingAgencyMessage = value;
    }

    public SupplyingAgencyMessageConfirmation getSupplyingAgencyMessageConfirmation() {
        return supplyingAgencyMessageConfirmation;
    }

    public void setSupplyingAgencyMessageConfirmation(SupplyingAgencyMessageConfirmation value) {
        this.supplyingAgencyMessageConfirmation = value;
    }

    public RequestingAgencyMessage getRequestingAgencyMessage() {
        return requestingAgencyMessage;
    }

    public void setRequestingAgencyMessage(RequestingAgencyMessage value) {
        this.requestingAgencyMessage = value;
    }

    public RequestingAgencyMessageConfirmation getRequestingAgencyMessageConfirmation() {
        return requestingAgencyMessageConfirmation;
    }

    public void setRequestingAgencyMessageConfirmation(RequestingAgencyMessageConfirmation value) {
        this.requestingAgencyMessageConfirmation = value;
    }

    public String getVersion() {
        return version;
    }

    // No format check: any string is stored and written as the attribute value.
    public void setVersion(String value) {
        this.version = value;
    }

}
