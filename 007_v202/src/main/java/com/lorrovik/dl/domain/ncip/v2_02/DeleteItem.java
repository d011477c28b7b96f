/*
 * JAXB binds the DeleteItem request to an optional InitiationHeader and MandatedAction, the
 * required ItemId and an optional Ext, in that element order.
 */
package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Asks the responder to delete an item.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "initiationHeader",
    "mandatedAction",
    "itemId",
    "ext"
})
@XmlRootElement(name = "DeleteItem")
public class DeleteItem {

    @XmlElement(name = "InitiationHeader")
    protected InitiationHeader initiationHeader;
    @XmlElement(name = "MandatedAction")
    protected MandatedAction mandatedAction;
    // required = true describes ItemId as mandatory in the XML mapping, but setItemId accepts
    // null. A caller has to supply it before marshalling for the request to name an item.
    @XmlElement(name = "ItemId", required = true)
    protected ItemId itemId;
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

    // Keeps the passed ItemId reference itself, so later changes to that object alter this
    // request.
    public void setItemId(final ItemId value) {
        this.itemId = value;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(final Ext value) {
        this.ext = value;
    }

}
