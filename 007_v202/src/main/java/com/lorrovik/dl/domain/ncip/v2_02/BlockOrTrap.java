/*
 * Binds one BlockOrTrap element: an AgencyId and a BlockOrTrapType (both required SchemeValuePair
 * values), an optional validity window of from and to dates, and an optional Ext. JAXB accesses
 * the fields directly in the propOrder sequence and converts both dates through Adapter1.
 * AddUserFields carries a list of these.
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
    "agencyId",
    "blockOrTrapType",
    "validFromDate",
    "validToDate",
    "ext"
})
@XmlRootElement(name = "BlockOrTrap")
public class BlockOrTrap {

    // Both required flags are schema metadata, so these setters accept null and nothing here
    // checks them.
    @XmlElement(name = "AgencyId", required = true)
    protected SchemeValuePair agencyId;
    @XmlElement(name = "BlockOrTrapType", required = true)
    protected SchemeValuePair blockOrTrapType;
    // Either end of the window may be absent. An omitted element leaves the field null, and no
    // check relates the two dates.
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

    public SchemeValuePair getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(final SchemeValuePair value) {
        this.agencyId = value;
    }

    public SchemeValuePair getBlockOrTrapType() {
        return blockOrTrapType;
    }

    public void setBlockOrTrapType(final SchemeValuePair value) {
        this.blockOrTrapType = value;
    }

    public LocalDateTime getValidFromDate() {
        return this.validFromDate;
    }

    public void setValidFromDate(final LocalDateTime value) {
        this.validFromDate = value;
    }

    // A null result means no ValidToDate element was present or set.
    public LocalDateTime getValidToDate() {
        return this.validToDate;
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
