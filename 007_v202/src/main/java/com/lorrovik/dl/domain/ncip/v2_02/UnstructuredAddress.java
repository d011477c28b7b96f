/*
 * Binds an address held as one block of text, together with a coded address type and Ext, as an
 * UnstructuredAddress element; JAXB reads and writes the fields directly, with the type first as
 * set by propOrder.
 */
package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Address kept as one block of text; the type says how it is laid out.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "unstructuredAddressType",
    "unstructuredAddressData",
    "ext"
})
@XmlRootElement(name = "UnstructuredAddress")
public class UnstructuredAddress {

    @XmlElement(name = "UnstructuredAddressType", required = true)
    protected SchemeValuePair unstructuredAddressType;
    // Stored as one string and never split or parsed here; its layout is the one that
    // UnstructuredAddressType names.
    @XmlElement(name = "UnstructuredAddressData", required = true)
    protected String unstructuredAddressData;
    @XmlElement(name = "Ext")
    protected Ext ext;

    // Returns the stored coded value; read its Scheme together with its value to know which code
    // list applies.
    public SchemeValuePair getUnstructuredAddressType() {
        return unstructuredAddressType;
    }

    public void setUnstructuredAddressType(final SchemeValuePair value) {
        this.unstructuredAddressType = value;
    }

    public String getUnstructuredAddressData() {
        return unstructuredAddressData;
    }

    public void setUnstructuredAddressData(final String value) {
        this.unstructuredAddressData = value;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(final Ext value) {
        this.ext = value;
    }

}
