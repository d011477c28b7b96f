/*
 * Binds a CancelRecallItem message: an optional initiation header and mandated action, the
 * required ItemId, lists of item and user element types, and an optional Ext. JAXB fills the
 * fields directly and writes them in that order. The two element-type lists have no setters, so
 * callers add SchemeValuePair entries to the lists returned by their getters.
 */
package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "initiationHeader",
    "mandatedAction",
    "itemId",
    "itemElementTypes",
    "userElementTypes",
    "ext"
})
@XmlRootElement(name = "CancelRecallItem")
public class CancelRecallItem {

    @XmlElement(name = "InitiationHeader")
    protected InitiationHeader initiationHeader;
    @XmlElement(name = "MandatedAction")
    protected MandatedAction mandatedAction;
    // This is the one required child. As elsewhere, the flag guides the schema and the setter does
    // not reject null.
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

    // Creates the list on first use and returns the same instance afterwards, so each added pair
    // becomes one ItemElementType element on marshalling.
    public List<SchemeValuePair> getItemElementTypes() {
        if (itemElementTypes == null) {
            itemElementTypes = new ArrayList<>();
        }
        return this.itemElementTypes;
    }

    // Behaves like the item list, with each entry written as a UserElementType element.
    public List<SchemeValuePair> getUserElementTypes() {
        if (userElementTypes == null) {
            userElementTypes = new ArrayList<>();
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
