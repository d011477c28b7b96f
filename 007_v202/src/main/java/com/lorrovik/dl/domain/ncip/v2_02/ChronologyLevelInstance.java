/*
 * Binds one ChronologyLevelInstance element, made of an optional level number, an optional
 * caption, a required value and an extension, through JAXB field access. The setters store exactly
 * what they are given.
 */
package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigInteger;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "chronologyLevel",
        "chronologyCaption",
        "chronologyValue",
        "ext"
})
@XmlRootElement(name = "ChronologyLevelInstance")
public class ChronologyLevelInstance {

    // The schema type positiveInteger allows 1 and above, so 1 is valid but 0 is not. The setter
    // does not check this, which leaves the range to the caller or to schema validation.
    @XmlElement(name = "ChronologyLevel")
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger chronologyLevel;
    @XmlElement(name = "ChronologyCaption")
    protected String chronologyCaption;
    // Only this element is marked required. It must be set before marshalling for a
    // ChronologyValue element to appear.
    @XmlElement(name = "ChronologyValue", required = true)
    protected String chronologyValue;
    @XmlElement(name = "Ext")
    protected Ext ext;

    public BigInteger getChronologyLevel() {
        return chronologyLevel;
    }

    public void setChronologyLevel(BigInteger value) {
        this.chronologyLevel = value;
    }

    public String getChronologyCaption() {
        return chronologyCaption;
    }

    public void setChronologyCaption(String value) {
        this.chronologyCaption = value;
    }

    public String getChronologyValue() {
        return chronologyValue;
    }

    public void setChronologyValue(String value) {
        this.chronologyValue = value;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(Ext value) {
        this.ext = value;
    }

}
