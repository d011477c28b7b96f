/*
 * Binds a status element: a required status code, an optional timestamp and an extension. The
 * fields are mapped one by one under FIELD access and written in propOrder order.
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
 * Status of a user privilege and when it was set.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "userPrivilegeStatusType",
    "dateOfUserPrivilegeStatus",
    "ext"
})
@XmlRootElement(name = "UserPrivilegeStatus")
public class UserPrivilegeStatus {

    // Required by the schema but not enforced by the setter. A null code marshals as a missing
    // element.
    @XmlElement(name = "UserPrivilegeStatusType", required = true)
    protected SchemeValuePair userPrivilegeStatusType;
    // Optional, so a status may be recorded without a date. Adapter1 converts between xs:dateTime
    // text and LocalDateTime, and String.class declares the element content as text for that
    // adapter.
    @XmlElement(name = "DateOfUserPrivilegeStatus", type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected LocalDateTime dateOfUserPrivilegeStatus;
    @XmlElement(name = "Ext")
    protected Ext ext;

    public SchemeValuePair getUserPrivilegeStatusType() {
        return userPrivilegeStatusType;
    }

    public void setUserPrivilegeStatusType(final SchemeValuePair value) {
        this.userPrivilegeStatusType = value;
    }

    public LocalDateTime getDateOfUserPrivilegeStatus() {
        return dateOfUserPrivilegeStatus;
    }

    public void setDateOfUserPrivilegeStatus(final LocalDateTime value) {
        this.dateOfUserPrivilegeStatus = value;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(final Ext value) {
        this.ext = value;
    }

}
