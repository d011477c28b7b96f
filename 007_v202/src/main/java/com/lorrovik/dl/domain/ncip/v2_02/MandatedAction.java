/*
 * Binds a MandatedAction element whose only required content is the time an event occurred.
 * Adapter1 converts that time between XML text and LocalDateTime, and JAXB sets the field
 * directly.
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
 * Present when the initiator reports an action already taken; carries when it happened.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "dateEventOccurred",
    "ext"
})
@XmlRootElement(name = "MandatedAction")
public class MandatedAction {

    // Required for schema purposes only; if the element is missing and no schema validation is
    // set, this stays null, so code that reads it cannot assume a value.
    @XmlElement(name = "DateEventOccurred", required = true, type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected LocalDateTime dateEventOccurred;
    @XmlElement(name = "Ext")
    protected Ext ext;

    public LocalDateTime getDateEventOccurred() {
        return dateEventOccurred;
    }

    public void setDateEventOccurred(final LocalDateTime value) {
        this.dateEventOccurred = value;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(final Ext value) {
        this.ext = value;
    }

}
