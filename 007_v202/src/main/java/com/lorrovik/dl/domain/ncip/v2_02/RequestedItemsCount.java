/*
 * Binds a count of requested items, qualified by request type, circulation status or
 * use-restriction type, as a RequestedItemsCount element. JAXB reads and writes the fields
 * directly, in propOrder order with the three qualifiers first. The qualifier fields are
 * independent, so setting one does not clear the others; keeping to a single qualifier is left to
 * whoever fills the object.
 */
package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigInteger;

/**
 * Number of requested items of one kind; the kind is given by exactly one of the three qualifiers.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "requestType",
    "circulationStatus",
    "itemUseRestrictionType",
    "requestedItemCountValue",
    "ext"
})
@XmlRootElement(name = "RequestedItemsCount")
public class RequestedItemsCount {

    @XmlElement(name = "RequestType")
    protected SchemeValuePair requestType;
    @XmlElement(name = "CirculationStatus")
    protected SchemeValuePair circulationStatus;
    @XmlElement(name = "ItemUseRestrictionType")
    protected SchemeValuePair itemUseRestrictionType;
    // BigInteger holds counts of any size; XmlSchemaType marks the value nonNegativeInteger for
    // schema output, but neither the field nor its setter checks the sign. For example, setting
    // BigInteger.valueOf(3) writes 3 as the element text.
    @XmlElement(name = "RequestedItemCountValue", required = true)
    @XmlSchemaType(name = "nonNegativeInteger")
    protected BigInteger requestedItemCountValue;
    @XmlElement(name = "Ext")
    protected Ext ext;

    public SchemeValuePair getRequestType() {
        return requestType;
    }

    public void setRequestType(final SchemeValuePair value) {
        this.requestType = value;
    }

    public SchemeValuePair getCirculationStatus() {
        return circulationStatus;
    }

    public void setCirculationStatus(final SchemeValuePair value) {
        this.circulationStatus = value;
    }

    public SchemeValuePair getItemUseRestrictionType() {
        return itemUseRestrictionType;
    }

    public void setItemUseRestrictionType(final SchemeValuePair value) {
        this.itemUseRestrictionType = value;
    }

    public BigInteger getRequestedItemCountValue() {
        return requestedItemCountValue;
    }

    public void setRequestedItemCountValue(final BigInteger value) {
        this.requestedItemCountValue = value;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(final Ext value) {
        this.ext = value;
    }

}
