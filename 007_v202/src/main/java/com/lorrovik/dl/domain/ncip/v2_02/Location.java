/*
 * Binds a Location element that pairs a required type code and name with an optional validity
 * period. JAXB sets the protected fields directly, and the accessors only store and return
 * references, with no checks.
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

/**
 * A typed, named location with an optional validity window.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "locationType",
    "locationName",
    "validFromDate",
    "validToDate",
    "ext"
})
@XmlRootElement(name = "Location")
public class Location {

    // The required marks on LocationType and LocationName affect only a generated schema; without
    // validation, a missing element leaves the field null.
    @XmlElement(name = "LocationType", required = true)
    protected SchemeValuePair locationType;
    @XmlElement(name = "LocationName", required = true)
    protected LocationName locationName;
    // Both dates go through Adapter1 and are independent, so either may be null. Nothing checks
    // that ValidFromDate is not after ValidToDate, so a reversed pair is stored and marshalled
    // unchanged.
    @XmlElement(name = "ValidFromDate", type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected LocalDateTime validFromDate;
    @XmlElement(name = "ValidToDate", type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected LocalDateTime validToDate;
    @XmlElement(name = "Ext")
    protected Ext ext;

    public SchemeValuePair getLocationType() {
        return locationType;
    }

    public void setLocationType(final SchemeValuePair value) {
        this.locationType = value;
    }

    // Returns null if the element was absent and no schema validation was applied.
    public LocationName getLocationName() {
        return locationName;
    }

    public void setLocationName(final LocationName value) {
        this.locationName = value;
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

    public Ext getExt() {
        return ext;
    }

    public void setExt(final Ext value) {
        this.ext = value;
    }

}
