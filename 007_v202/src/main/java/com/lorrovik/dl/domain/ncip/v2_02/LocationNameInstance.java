/*
 * Binds one LocationNameInstance: a level number, the name text used at that level, and an
 * optional Ext.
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
 * One level of a hierarchical location name (1 = top level).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "locationNameLevel",
    "locationNameValue",
    "ext"
})
@XmlRootElement(name = "LocationNameInstance")
public class LocationNameInstance {

    // Declared positiveInteger for schema output, but the setter accepts any BigInteger, so a
    // level of zero or a negative level is stored as given. Being a BigInteger, the level has no
    // overflow limit.
    @XmlElement(name = "LocationNameLevel", required = true)
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger locationNameLevel;
    // Free text; an empty string is a valid value and stays distinct from null, which means the
    // element was absent.
    @XmlElement(name = "LocationNameValue", required = true)
    protected String locationNameValue;
    @XmlElement(name = "Ext")
    protected Ext ext;

    public BigInteger getLocationNameLevel() {
        return locationNameLevel;
    }

    public void setLocationNameLevel(final BigInteger value) {
        this.locationNameLevel = value;
    }

    public String getLocationNameValue() {
        return locationNameValue;
    }

    public void setLocationNameValue(final String value) {
        this.locationNameValue = value;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(final Ext value) {
        this.ext = value;
    }

}
