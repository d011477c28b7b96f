/*
 * Holds one address as a type code plus its text, mapped to and from the ElectronicAddress XML
 * element by JAXB. With field access, JAXB reads and writes the three fields directly, so the
 * getters and setters serve only Java callers and add no checks.
 */
package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * An electronic address (e-mail, URL ...); the type says how to read the data.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "electronicAddressType",
    "electronicAddressData",
    "ext"
})
@XmlRootElement(name = "ElectronicAddress")
public class ElectronicAddress {

    // Marked required for the schema, yet the setter accepts null, so a caller building a message
    // must set both this and the data before marshalling.
    @XmlElement(name = "ElectronicAddressType", required = true)
    protected SchemeValuePair electronicAddressType;
    @XmlElement(name = "ElectronicAddressData", required = true)
    protected String electronicAddressData;
    @XmlElement(name = "Ext")
    protected Ext ext;

    public SchemeValuePair getElectronicAddressType() {
        return electronicAddressType;
    }

    public void setElectronicAddressType(final SchemeValuePair value) {
        this.electronicAddressType = value;
    }

    public String getElectronicAddressData() {
        return electronicAddressData;
    }

    public void setElectronicAddressData(final String value) {
        this.electronicAddressData = value;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(final Ext value) {
        this.ext = value;
    }

}
