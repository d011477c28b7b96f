/*
 * Binds an agency address entry made of a required role type, an optional validity window of from
 * and to dates, an electronic and a physical address (each optional), and an optional Ext. JAXB
 * accesses the fields directly and writes the children in the propOrder sequence. Both dates are
 * converted through Adapter1.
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "agencyAddressRoleType",
    "validFromDate",
    "validToDate",
    "electronicAddress",
    "physicalAddress",
    "ext"
})
@XmlRootElement(name = "AgencyAddressInformation")
public class AgencyAddressInformation {

    // This is the only element marked required. The schema flag is not enforced by the setter, so
    // a null role type can still reach marshalling.
    @XmlElement(name = "AgencyAddressRoleType", required = true)
    protected SchemeValuePair agencyAddressRoleType;
    // The two validity dates are optional and independent, and nothing here checks that the from
    // date precedes the to date.
    @XmlElement(name = "ValidFromDate", type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected LocalDateTime validFromDate;
    // Read and written as text through Adapter1, in the same way as the from date.
    @XmlElement(name = "ValidToDate", type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected LocalDateTime validToDate;
    @XmlElement(name = "ElectronicAddress")
    protected ElectronicAddress electronicAddress;
    @XmlElement(name = "PhysicalAddress")
    protected PhysicalAddress physicalAddress;
    @XmlElement(name = "Ext")
    protected Ext ext;

    public SchemeValuePair getAgencyAddressRoleType() {
        return agencyAddressRoleType;
    }

    public void setAgencyAddressRoleType(final SchemeValuePair value) {
        this.agencyAddressRoleType = value;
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

    // Both address fields may be set at once or both left null, because the class places no rule
    // between them.
    public ElectronicAddress getElectronicAddress() {
        return electronicAddress;
    }

    public void setElectronicAddress(final ElectronicAddress value) {
        this.electronicAddress = value;
    }

    public PhysicalAddress getPhysicalAddress() {
        return physicalAddress;
    }

    public void setPhysicalAddress(final PhysicalAddress value) {
        this.physicalAddress = value;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(final Ext value) {
        this.ext = value;
    }

}
