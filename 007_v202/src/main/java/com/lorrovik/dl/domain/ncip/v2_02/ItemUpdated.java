/*
 * Binds the ItemUpdated XML element, which names one item by the required ItemId and carries
 * optional DeleteItemFields and AddItemFields blocks. JAXB fills and reads the protected fields
 * directly, and the accessors serve application code. propOrder makes sure deletions are written
 * before additions.
 */
package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Notification that an item was changed.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "initiationHeader",
    "itemId",
    "deleteItemFields",
    "addItemFields",
    "ext"
})
@XmlRootElement(name = "ItemUpdated")
public class ItemUpdated {

    @XmlElement(name = "InitiationHeader")
    protected InitiationHeader initiationHeader;
    // ItemId is required only in the generated-schema sense; a missing ItemId leaves this null
    // unless the unmarshaller validates against a schema.
    @XmlElement(name = "ItemId", required = true)
    protected ItemId itemId;
    // The two blocks may each be present or absent, or be set together; with both null, the
    // message names an item but carries no change.
    @XmlElement(name = "DeleteItemFields")
    protected DeleteItemFields deleteItemFields;
    @XmlElement(name = "AddItemFields")
    protected AddItemFields addItemFields;
    @XmlElement(name = "Ext")
    protected Ext ext;

    public InitiationHeader getInitiationHeader() {
        return initiationHeader;
    }

    public void setInitiationHeader(final InitiationHeader value) {
        this.initiationHeader = value;
    }

    public ItemId getItemId() {
        return itemId;
    }

    public void setItemId(final ItemId value) {
        this.itemId = value;
    }

    public DeleteItemFields getDeleteItemFields() {
        return deleteItemFields;
    }

    public void setDeleteItemFields(final DeleteItemFields value) {
        this.deleteItemFields = value;
    }

    public AddItemFields getAddItemFields() {
        return addItemFields;
    }

    public void setAddItemFields(final AddItemFields value) {
        this.addItemFields = value;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(final Ext value) {
        this.ext = value;
    }

}
