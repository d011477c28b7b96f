/*
 * Privilege entry bound to XML. Two required coded values identify the agency and the privilege
 * type, and two optional timestamps bound its validity. Optional fee, status and free-text
 * description follow, all in propOrder order. With FIELD access JAXB fills the protected fields
 * directly, and each getter and setter passes a reference through without checks.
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
 * A privilege the agency grants the user (e.g. a patron category), with optional fee and status.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "agencyId",
    "agencyUserPrivilegeType",
    "validFromDate",
    "validToDate",
    "userPrivilegeFee",
    "userPrivilegeStatus",
    "userPrivilegeDescription",
    "ext"
})
@XmlRootElement(name = "UserPrivilege")
public class UserPrivilege {

    // Required in the schema, yet the setter accepts null. JAXB omits a null field rather than
    // failing when writing.
    @XmlElement(name = "AgencyId", required = true)
    protected SchemeValuePair agencyId;
    @XmlElement(name = "AgencyUserPrivilegeType", required = true)
    protected SchemeValuePair agencyUserPrivilegeType;
    // validFromDate and validToDate are converted by Adapter1 between xs:dateTime text and
    // LocalDateTime. Nothing here checks that the from date precedes the to date, so an inverted
    // range is stored and written as given.
    @XmlElement(name = "ValidFromDate", type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected LocalDateTime validFromDate;
    @XmlElement(name = "ValidToDate", type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected LocalDateTime validToDate;
    // These are nested objects rather than flat fields: UserPrivilegeFee holds the amount and
    // payment method, and UserPrivilegeStatus holds the status code and its date.
    @XmlElement(name = "UserPrivilegeFee")
    protected UserPrivilegeFee userPrivilegeFee;
    @XmlElement(name = "UserPrivilegeStatus")
    protected UserPrivilegeStatus userPrivilegeStatus;
    // Plain text with no length or content check. A null value leaves the element out.
    @XmlElement(name = "UserPrivilegeDescription")
    protected String userPrivilegeDescription;
    @XmlElement(name = "Ext")
    protected Ext ext;

    public SchemeValuePair getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(final SchemeValuePair value) {
        this.agencyId = value;
    }

    public SchemeValuePair getAgencyUserPrivilegeType() {
        return agencyUserPrivilegeType;
    }

    public void setAgencyUserPrivilegeType(final SchemeValuePair value) {
        this.agencyUserPrivilegeType = value;
    }

    public LocalDateTime getValidFromDate() {
        return validFromDate;
    }

    // Accepts null, which drops this optional element from the output.
    public void setValidFromDate(final LocalDateTime value) {
        this.validFromDate = value;
    }

    public LocalDateTime getValidToDate() {
        return validToDate;
    }

    public void setValidToDate(final LocalDateTime value) {
        this.validToDate = value;
    }

    public UserPrivilegeFee getUserPrivilegeFee() {
        return userPrivilegeFee;
    }

    public void setUserPrivilegeFee(final UserPrivilegeFee value) {
        this.userPrivilegeFee = value;
    }

    public UserPrivilegeStatus getUserPrivilegeStatus() {
        return userPrivilegeStatus;
    }

    public void setUserPrivilegeStatus(final UserPrivilegeStatus value) {
        this.userPrivilegeStatus = value;
    }

    public String getUserPrivilegeDescription() {
        return userPrivilegeDescription;
    }

    public void setUserPrivilegeDescription(final String value) {
        this.userPrivilegeDescription = value;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(final Ext value) {
        this.ext = value;
    }

}
