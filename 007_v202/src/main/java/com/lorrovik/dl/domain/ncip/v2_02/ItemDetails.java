/*
 * Gathers the loan history of one item: its required id and bibliographic description, the
 * check-out date, zero or more renewal dates, a due date or a loan-period flag, and the return
 * date. FiscalTransactionInformation holds one as its itemDetails child. JAXB uses field access
 * and propOrder, so renewal dates appear between DateCheckedOut and DateDue in the XML.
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
import java.util.ArrayList;
import java.util.List;

/**
 * Loan details of one item, used in notices and fiscal transactions.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "itemId",
    "bibliographicDescription",
    "dateCheckedOut",
    "dateReneweds",
    "dateDue",
    "indeterminateLoanPeriodFlag",
    "nonReturnableFlag",
    "dateReturned",
    "ext"
})
@XmlRootElement(name = "ItemDetails")
public class ItemDetails {

    @XmlElement(name = "ItemId", required = true)
    protected ItemId itemId;
    // Required, as is itemId; the setters for both accept null.
    @XmlElement(name = "BibliographicDescription", required = true)
    protected BibliographicDescription bibliographicDescription;
    // Every date field here goes through Adapter1 with type String and schema type dateTime, so
    // each LocalDateTime is marshalled as text.
    @XmlElement(name = "DateCheckedOut", type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected LocalDateTime dateCheckedOut;
    // Each DateRenewed element becomes one list entry in document order, each converted by
    // Adapter1; the list has no setter.
    @XmlElement(name = "DateRenewed", type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected List<LocalDateTime> dateReneweds;
    @XmlElement(name = "DateDue", type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected LocalDateTime dateDue;
    // The same alternatives as in ItemCheckedOut; setting one of the due date and the two flags
    // does not clear the others.
    @XmlElement(name = "IndeterminateLoanPeriodFlag")
    protected IndeterminateLoanPeriodFlag indeterminateLoanPeriodFlag;
    @XmlElement(name = "NonReturnableFlag")
    protected NonReturnableFlag nonReturnableFlag;
    // Optional; null omits the element.
    @XmlElement(name = "DateReturned", type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected LocalDateTime dateReturned;
    @XmlElement(name = "Ext")
    protected Ext ext;

    public ItemId getItemId() {
        return itemId;
    }

    public void setItemId(final ItemId value) {
        this.itemId = value;
    }

    public BibliographicDescription getBibliographicDescription() {
        return bibliographicDescription;
    }

    public void setBibliographicDescription(final BibliographicDescription value) {
        this.bibliographicDescription = value;
    }

    public LocalDateTime getDateCheckedOut() {
        return dateCheckedOut;
    }

    public void setDateCheckedOut(final LocalDateTime value) {
        this.dateCheckedOut = value;
    }

    // Creates an empty ArrayList on the first call and returns the same live list each time, so
    // adding or removing entries changes what is marshalled. An empty list produces no DateRenewed
    // elements. For example, adding two dates yields two DateRenewed elements after
    // DateCheckedOut.
    public List<LocalDateTime> getDateReneweds() {
        if (dateReneweds == null) {
            dateReneweds = new ArrayList<LocalDateTime>();
        }
        return this.dateReneweds;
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

    public NonReturnableFlag getNonReturnableFlag() {
        return nonReturnableFlag;
    }

    public void setNonReturnableFlag(final NonReturnableFlag value) {
        this.nonReturnableFlag = value;
    }

    public LocalDateTime getDateReturned() {
        return dateReturned;
    }

    public void setDateReturned(final LocalDateTime value) {
        this.dateReturned = value;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(final Ext value) {
        this.ext = value;
    }

}
