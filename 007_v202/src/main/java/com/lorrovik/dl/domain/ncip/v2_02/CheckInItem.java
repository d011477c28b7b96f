/*
 * JAXB maps the CheckInItem request onto these fields in the propOrder sequence. ItemId is the
 * only element marked required, and two repeatable lists of scheme/value pairs carry the element
 * types.
 */
package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the responder to check an item in; the element types name the optional fields wanted back.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "initiationHeader",
    "mandatedAction",
    "itemId",
    "itemElementTypes",
    "userElementTypes",
    "ext"
})
@XmlRootElement(name = "CheckInItem")
public class CheckInItem {

    @XmlElement(name = "InitiationHeader")
    protected InitiationHeader initiationHeader;
    @XmlElement(name = "MandatedAction")
    protected MandatedAction mandatedAction;
    // required = true marks ItemId as mandatory in the XML mapping, but setItemId stores any
    // value, null included, so a caller has to set it before marshalling.
    @XmlElement(name = "ItemId", required = true)
    protected ItemId itemId;
    @XmlElement(name = "ItemElementType")
    protected List<SchemeValuePair> itemElementTypes;
    @XmlElement(name = "UserElementType")
    protected List<SchemeValuePair> userElementTypes;
    @XmlElement(name = "Ext")
    protected Ext ext;

    public InitiationHeader getInitiationHeader() {
        return initiationHeader;
    }

    public void setInitiationHeader(final InitiationHeader value) {
        this.initiationHeader = value;
    }

    public MandatedAction getMandatedAction() {
        return mandatedAction;
    }

    public void setMandatedAction(final MandatedAction value) {
        this.mandatedAction = value;
    }

    public ItemId getItemId() {
        return itemId;
    }

    public void setItemId(final ItemId value) {
        this.itemId = value;
    }

    // Creates the list lazily and returns the live instance, so entries are added through the
    // returned reference. Both element-type lists follow this pattern and have no setter, and each
    // entry is written as its own ItemElementType element.
    public List<SchemeValuePair> getItemElementTypes() {
        if (itemElementTypes == null) {
            itemElementTypes = new ArrayList<SchemeValuePair>();
        }
        return this.itemElementTypes;
    }

    // Same lazy pattern as the item list; an empty list produces no UserElementType element.
    public List<SchemeValuePair> getUserElementTypes() {
        if (userElementTypes == null) {
            userElementTypes = new ArrayList<SchemeValuePair>();
        }
        return this.userElementTypes;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(final Ext value) {
        this.ext = value;
    }

}
