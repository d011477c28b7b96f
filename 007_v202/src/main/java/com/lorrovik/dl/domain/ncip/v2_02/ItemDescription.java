/*
 * Describes one physical copy: call and copy numbers, a description-level code, holdings
 * information and a piece count, each optional, plus an extension. JAXB accesses the fields
 * directly and writes them in propOrder. The accessors pass values through unchanged.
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
 * Copy-level description of an item.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "callNumber",
    "copyNumber",
    "itemDescriptionLevel",
    "holdingsInformation",
    "numberOfPieces",
    "ext"
})
@XmlRootElement(name = "ItemDescription")
public class ItemDescription {

    // Call and copy numbers are free text; nothing here parses or normalises them.
    @XmlElement(name = "CallNumber")
    protected String callNumber;
    @XmlElement(name = "CopyNumber")
    protected String copyNumber;
    // Optional code; null leaves it out of the XML.
    @XmlElement(name = "ItemDescriptionLevel")
    protected SchemeValuePair itemDescriptionLevel;
    // Optional nested HoldingsInformation object, stored by reference.
    @XmlElement(name = "HoldingsInformation")
    protected HoldingsInformation holdingsInformation;
    // Schema type positiveInteger means 1 or more, so a two-volume set would be 2 and 0 falls
    // outside the type. The setter does not check this, and BigInteger gives no upper bound.
    @XmlElement(name = "NumberOfPieces")
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger numberOfPieces;
    @XmlElement(name = "Ext")
    protected Ext ext;

    public String getCallNumber() {
        return callNumber;
    }

    public void setCallNumber(final String value) {
        this.callNumber = value;
    }

    public String getCopyNumber() {
        return copyNumber;
    }

    public void setCopyNumber(final String value) {
        this.copyNumber = value;
    }

    public SchemeValuePair getItemDescriptionLevel() {
        return itemDescriptionLevel;
    }

    public void setItemDescriptionLevel(final SchemeValuePair value) {
        this.itemDescriptionLevel = value;
    }

    public HoldingsInformation getHoldingsInformation() {
        return holdingsInformation;
    }

    public void setHoldingsInformation(final HoldingsInformation value) {
        this.holdingsInformation = value;
    }

    public BigInteger getNumberOfPieces() {
        return numberOfPieces;
    }

    public void setNumberOfPieces(final BigInteger value) {
        this.numberOfPieces = value;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(final Ext value) {
        this.ext = value;
    }

}
