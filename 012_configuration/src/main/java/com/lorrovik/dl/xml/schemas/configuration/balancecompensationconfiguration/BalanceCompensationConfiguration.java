/*
 * Maps the BalanceCompensationConfiguration XML root element to an object that holds a single
 * Common child, which JAXB reads and writes directly through the field.
 */
package com.lorrovik.dl.xml.schemas.configuration.balancecompensationconfiguration;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * With field access, JAXB binds the annotated field itself, so the getter and setter run no logic
 * during unmarshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "common"
})
@XmlRootElement(name = "BalanceCompensationConfiguration")
public class BalanceCompensationConfiguration {

    @XmlElement(name = "Common")
    protected Common common;

    /**
     * 
     * @return
     *     possible object is
     *     {@link Common }
     *     
     */
    public Common getCommon() {
        // Returns null when the document has no Common element.
        return common;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link Common }
     *     
     */
    public void setCommon(Common value) {
        this.common = value;
    }

}
