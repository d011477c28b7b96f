/*
 * Binds a NoticeItem element, pairing required ItemDetails with an optional Amount. JAXB accesses
 * the protected fields directly, and propOrder writes them in that order.
 */
package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * An item listed in a user notice, with an optional amount owed for it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "itemDetails",
    "amount",
    "ext"
})
@XmlRootElement(name = "NoticeItem")
public class NoticeItem {

    // Required only in the schema sense; an unvalidated message without ItemDetails leaves this
    // null.
    @XmlElement(name = "ItemDetails", required = true)
    protected ItemDetails itemDetails;
    // Null when the element is absent, which differs from an Amount element that is present with
    // any value.
    @XmlElement(name = "Amount")
    protected Amount amount;
    @XmlElement(name = "Ext")
    protected Ext ext;

    public ItemDetails getItemDetails() {
        return itemDetails;
    }

    public void setItemDetails(final ItemDetails value) {
        this.itemDetails = value;
    }

    public Amount getAmount() {
        return amount;
    }

    public void setAmount(final Amount value) {
        this.amount = value;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(final Ext value) {
        this.ext = value;
    }

}
