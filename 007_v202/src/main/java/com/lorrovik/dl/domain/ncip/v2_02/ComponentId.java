/*
 * JAXB binds ComponentId to a required identifier type, a required identifier string and an
 * optional Ext, in that element order.
 */
package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Identifies a component (article, chapter) within a title.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "componentIdentifierType",
    "componentIdentifier",
    "ext"
})
@XmlRootElement(name = "ComponentId")
public class ComponentId {

    // Both required elements are plain references with unchecked setters, so nothing in this class
    // stops either from being null.
    @XmlElement(name = "ComponentIdentifierType", required = true)
    protected SchemeValuePair componentIdentifierType;
    @XmlElement(name = "ComponentIdentifier", required = true)
    protected String componentIdentifier;
    @XmlElement(name = "Ext")
    protected Ext ext;

    public SchemeValuePair getComponentIdentifierType() {
        return componentIdentifierType;
    }

    public void setComponentIdentifierType(final SchemeValuePair value) {
        this.componentIdentifierType = value;
    }

    public String getComponentIdentifier() {
        return componentIdentifier;
    }

    // Stores the identifier string exactly as passed, with no trimming or format check.
    public void setComponentIdentifier(final String value) {
        this.componentIdentifier = value;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(final Ext value) {
        this.ext = value;
    }

}
