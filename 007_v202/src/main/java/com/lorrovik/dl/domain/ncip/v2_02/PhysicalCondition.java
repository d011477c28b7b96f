/*
 * Binds a PhysicalCondition element: a required type code as SchemeValuePair and optional
 * free-text details, which JAXB writes straight into the protected fields.
 */
package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Physical state of an item, as a scheme value plus free-text details.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "physicalConditionType",
    "physicalConditionDetails",
    "ext"
})
@XmlRootElement(name = "PhysicalCondition")
public class PhysicalCondition {

    // Required only for schema generation; the binding leaves this null when the element is
    // missing and no validation is configured.
    @XmlElement(name = "PhysicalConditionType", required = true)
    protected SchemeValuePair physicalConditionType;
    // Optional; null means the element was absent, while an empty string means an empty element
    // was present.
    @XmlElement(name = "PhysicalConditionDetails")
    protected String physicalConditionDetails;
    @XmlElement(name = "Ext")
    protected Ext ext;

    public SchemeValuePair getPhysicalConditionType() {
        return physicalConditionType;
    }

    public void setPhysicalConditionType(final SchemeValuePair value) {
        this.physicalConditionType = value;
    }

    public String getPhysicalConditionDetails() {
        return physicalConditionDetails;
    }

    public void setPhysicalConditionDetails(final String value) {
        this.physicalConditionDetails = value;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(final Ext value) {
        this.ext = value;
    }

}
