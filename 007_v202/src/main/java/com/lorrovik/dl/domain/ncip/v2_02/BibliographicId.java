/*
 * Wraps a BibliographicRecordId and a BibliographicItemId, both optional, plus an optional Ext.
 * JAXB binds the fields directly and writes them in that order.
 */
package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "bibliographicRecordId",
    "bibliographicItemId",
    "ext"
})
@XmlRootElement(name = "BibliographicId")
public class BibliographicId {

    // Neither identifier is required, so both may be null at once. Nothing in this class demands
    // that at least one of them be set.
    @XmlElement(name = "BibliographicRecordId")
    protected BibliographicRecordId bibliographicRecordId;
    @XmlElement(name = "BibliographicItemId")
    protected BibliographicItemId bibliographicItemId;
    @XmlElement(name = "Ext")
    protected Ext ext;

    // Returns the nested record id object itself rather than a copy, so changes made to it alter
    // this element.
    public BibliographicRecordId getBibliographicRecordId() {
        return bibliographicRecordId;
    }

    public void setBibliographicRecordId(final BibliographicRecordId value) {
        this.bibliographicRecordId = value;
    }

    public BibliographicItemId getBibliographicItemId() {
        return bibliographicItemId;
    }

    public void setBibliographicItemId(final BibliographicItemId value) {
        this.bibliographicItemId = value;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(final Ext value) {
        this.ext = value;
    }

}
