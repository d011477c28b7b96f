/*
 * Binds a RoutingInformation element: free-text routing instructions, a required destination,
 * optionally the request type, user and name the routing is for, and Ext. JAXB maps the fields
 * directly and writes them in propOrder order; the accessors only store and return references.
 */
package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Where a checked-in item has to go next.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "routingInstructions",
    "destination",
    "requestType",
    "userId",
    "nameInformation",
    "ext"
})
@XmlRootElement(name = "RoutingInformation")
public class RoutingInformation {

    // Required free text, stored as given with no trimming or length limit here.
    @XmlElement(name = "RoutingInstructions", required = true)
    protected String routingInstructions;
    @XmlElement(name = "Destination", required = true)
    protected Destination destination;
    // The request type, user id and name are optional and independent of one another; any of them
    // may be null and is then omitted.
    @XmlElement(name = "RequestType")
    protected SchemeValuePair requestType;
    @XmlElement(name = "UserId")
    protected UserId userId;
    @XmlElement(name = "NameInformation")
    protected NameInformation nameInformation;
    @XmlElement(name = "Ext")
    protected Ext ext;

    public String getRoutingInstructions() {
        return routingInstructions;
    }

    public void setRoutingInstructions(final String value) {
        this.routingInstructions = value;
    }

    // Returns the stored Destination object itself, so changing it changes this message.
    public Destination getDestination() {
        return destination;
    }

    public void setDestination(final Destination value) {
        this.destination = value;
    }

    public SchemeValuePair getRequestType() {
        return requestType;
    }

    public void setRequestType(final SchemeValuePair value) {
        this.requestType = value;
    }

    public UserId getUserId() {
        return userId;
    }

    public void setUserId(final UserId value) {
        this.userId = value;
    }

    public NameInformation getNameInformation() {
        return nameInformation;
    }

    public void setNameInformation(final NameInformation value) {
        this.nameInformation = value;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(final Ext value) {
        this.ext = value;
    }

}
