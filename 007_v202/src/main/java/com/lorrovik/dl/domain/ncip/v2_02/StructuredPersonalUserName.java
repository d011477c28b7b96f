/*
 * Binds a person's name, split into prefix, given name, initials, surname and suffix, plus Ext, as
 * a StructuredPersonalUserName element. JAXB reads and writes the fields directly in propOrder
 * order, which places the surname after the given name and initials in the XML whatever order the
 * setters are called in.
 */
package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Personal name split into its parts; only Surname is required.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "prefix",
    "givenName",
    "initials",
    "surname",
    "suffix",
    "ext"
})
@XmlRootElement(name = "StructuredPersonalUserName")
public class StructuredPersonalUserName {

    @XmlElement(name = "Prefix")
    protected String prefix;
    @XmlElement(name = "GivenName")
    protected String givenName;
    // Kept separate from GivenName; neither value is derived from the other.
    @XmlElement(name = "Initials")
    protected String initials;
    // The one required part; the other string parts may be null and are then left out of the XML.
    @XmlElement(name = "Surname", required = true)
    protected String surname;
    @XmlElement(name = "Suffix")
    protected String suffix;
    @XmlElement(name = "Ext")
    protected Ext ext;

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(final String value) {
        this.prefix = value;
    }

    public String getGivenName() {
        return givenName;
    }

    public void setGivenName(final String value) {
        this.givenName = value;
    }

    public String getInitials() {
        return initials;
    }

    public void setInitials(final String value) {
        this.initials = value;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(final String value) {
        this.surname = value;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(final String value) {
        this.suffix = value;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(final Ext value) {
        this.ext = value;
    }

}
