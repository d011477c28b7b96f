/*
 * Binds one LoanedItem element: a required ItemId plus optional details of the loan. JAXB fills
 * the protected fields directly. BibliographicId is the only repeating element and is exposed as a
 * live list with no setter. The binding lets DateDue and IndeterminateLoanPeriodFlag both be set
 * or both be null, so code that reads a loan must check each one.
 */
package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.math.BigInteger;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * One loan in a LookupUserResponse. DateDue and IndeterminateLoanPeriodFlag are alternatives.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "itemId",
    "bibliographicIds",
    "reminderLevel",
    "dateDue",
    "indeterminateLoanPeriodFlag",
    "amount",
    "title",
    "mediumType",
    "ext"
})
@XmlRootElement(name = "LoanedItem")
public class LoanedItem {

    @XmlElement(name = "ItemId", required = true)
    protected ItemId itemId;
    // Holds every repeated BibliographicId element in document order; it stays null until the
    // getter runs or JAXB adds the first element.
    @XmlElement(name = "BibliographicId")
    protected List<BibliographicId> bibliographicIds;
    // The nonNegativeInteger type only shapes a generated schema; the setter accepts any
    // BigInteger.
    @XmlElement(name = "ReminderLevel")
    @XmlSchemaType(name = "nonNegativeInteger")
    protected BigInteger reminderLevel;
    // Converted to and from its XML text by Adapter1; left null when the DateDue element is
    // missing.
    @XmlElement(name = "DateDue", type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected LocalDateTime dateDue;
    @XmlElement(name = "IndeterminateLoanPeriodFlag")
    protected IndeterminateLoanPeriodFlag indeterminateLoanPeriodFlag;
    @XmlElement(name = "Amount")
    protected Amount amount;
    @XmlElement(name = "Title")
    protected String title;
    @XmlElement(name = "MediumType")
    protected SchemeValuePair mediumType;
    @XmlElement(name = "Ext")
    protected Ext ext;

    public ItemId getItemId() {
        return itemId;
    }

    public void setItemId(final ItemId value) {
        this.itemId = value;
    }

    // Creates the list on first call so callers never get null; to change the content, add to or
    // clear the returned list, since there is no setter. A loan without BibliographicId elements
    // yields an empty list, and an empty list marshals to no elements at all.
    public List<BibliographicId> getBibliographicIds() {
        if (bibliographicIds == null) {
            bibliographicIds = new ArrayList<BibliographicId>();
        }
        return this.bibliographicIds;
    }

    public BigInteger getReminderLevel() {
        return reminderLevel;
    }

    public void setReminderLevel(final BigInteger value) {
        this.reminderLevel = value;
    }

    public LocalDateTime getDateDue() {
        return dateDue;
    }

    public void setDateDue(final LocalDateTime value) {
        this.dateDue = value;
    }

    public IndeterminateLoanPeriodFlag getIndeterminateLoanPeriodFlag() {
        return indeterminateLoanPeriodFlag;
    }

    public void setIndeterminateLoanPeriodFlag(final IndeterminateLoanPeriodFlag value) {
        this.indeterminateLoanPeriodFlag = value;
    }

    public Amount getAmount() {
        return amount;
    }

    public void setAmount(final Amount value) {
        this.amount = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(final String value) {
        this.title = value;
    }

    public SchemeValuePair getMediumType() {
        return mediumType;
    }

    public void setMediumType(final SchemeValuePair value) {
        this.mediumType = value;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(final Ext value) {
        this.ext = value;
    }

}
