/*
 * Holds one postal address as six optional elements that JAXB maps straight from the fields,
 * writing them in the order line1, line2, locality, postalCode, region, country.
 */
package com.lorrovik.dl.ill.generated.iso18626;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;

/**
 * FIELD access means JAXB reads and writes the fields directly, so the getters and setters below
 * are for Java callers only.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "line1",
    "line2",
    "locality",
    "postalCode",
    "region",
    "country"
})
@XmlRootElement(name = "physicalAddress")
public class PhysicalAddress implements Serializable {

    // Changing this value makes previously serialized instances fail to deserialize.
    private final static long serialVersionUID = 1L;
    protected String line1;
    protected String line2;
    protected String locality;
    protected String postalCode;
    // Region and country are scheme/value pairs rather than plain text, unlike the four string
    // fields above.
    protected TypeSchemeValuePair region;
    protected TypeSchemeValuePair country;

    public String getLine1() {
        return line1;
    }

    public void setLine1(String value) {
        this.line1 = value;
    }

    public String getLine2() {
        return line2;
    }

    public void setLine2(String value) {
        this.line2 = value;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String value) {
        this.locality = value;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String value) {
        this.postalCode = value;
    }

    public TypeSchemeValuePair getRegion() {
        return region;
    }

    // Stores the given reference as is; a null field is left out when marshalled.
    public void setRegion(TypeSchemeValuePair value) {
        this.region = value;
    }

    public TypeSchemeValuePair getCountry() {
        return country;
    }

    public void setCountry(TypeSchemeValuePair value) {
        this.country = value;
    }

}
