/*
 * JAXB data holder for one user address entry, with the role code, optional validity dates, the
 * address itself and an extension. Under FIELD access JAXB reads and writes the protected fields
 * directly, and the accessors only pass references through. propOrder fixes the order in which the
 * elements are written. The setters do no checking, so neither the required role nor the
 * one-address rule is enforced here.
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
 * One address of a user with its role. The schema allows either the physical or the electronic
 * address, not both.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "userAddressRoleType",
    "validFromDate",
    "validToDate",
    "physicalAddress",
    "electronicAddress",
    "ext"
})
@XmlRootElement(name = "UserAddressInformation")
public class UserAddressInformation {

    // Required in the schema only. The setter accepts null, and JAXB leaves a null field out of
    // the output instead of failing.
    @XmlElement(name = "UserAddressRoleType", required = true)
    protected SchemeValuePair userAddressRoleType;
    // Written as xs:dateTime text. The declared type String.class tells JAXB the element content
    // is text, and Adapter1 converts it to and from LocalDateTime. Each date stays null when its
    // element is absent.
    @XmlElement(name = "ValidFromDate", type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected LocalDateTime validFromDate;
    @XmlElement(name = "ValidToDate", type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected LocalDateTime validToDate;
    // Setting this does not clear electronicAddress. If both are non-null, JAXB writes both,
    // physical first, as propOrder lists them.
    @XmlElement(name = "PhysicalAddress")
    protected PhysicalAddress physicalAddress;
    @XmlElement(name = "ElectronicAddress")
    protected ElectronicAddress electronicAddress;
    @XmlElement(name = "Ext")
    protected Ext ext;

    public SchemeValuePair getUserAddressRoleType() {
        return userAddressRoleType;
    }

    public void setUserAddressRoleType(final SchemeValuePair value) {
        this.userAddressRoleType = value;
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

    public PhysicalAddress getPhysicalAddress() {
        return physicalAddress;
    }

    public void setPhysicalAddress(final PhysicalAddress value) {
        this.physicalAddress = value;
    }

    public ElectronicAddress getElectronicAddress() {
        return electronicAddress;
    }

    public void setElectronicAddress(final ElectronicAddress value) {
        this.electronicAddress = value;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(final Ext value) {
        this.ext = value;
    }

}
