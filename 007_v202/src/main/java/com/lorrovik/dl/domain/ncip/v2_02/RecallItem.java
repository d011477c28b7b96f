/*
 * Binds the RecallItem XML element to a mutable Java object. JAXB fills and reads its fields
 * directly rather than through the accessors. Single children are plain fields that stay null
 * until set or until they appear in the input. The two repeated children are lists created on
 * first access. The desired due date is held as LocalDateTime and converted to and from text by
 * Adapter1.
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
 * With field access, propOrder fixes the order in which children are written. Every name in it
 * must match a field exactly, or JAXB rejects the class when the context is built.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"initiationHeader", "mandatedAction", "itemId", "desiredDateDue", "shippingInformation",
        "itemElementTypes", "userElementTypes", "ext"})
@XmlRootElement(name = "RecallItem")
public class RecallItem {

    @XmlElement(name = "InitiationHeader")
    protected InitiationHeader initiationHeader;
    @XmlElement(name = "MandatedAction")
    protected MandatedAction mandatedAction;
    // The required flag is only mapping metadata. setItemId stores whatever it is given, so this
    // class runs no check of its own before marshalling.
    @XmlElement(name = "ItemId", required = true)
    protected ItemId itemId;
    // The value is a LocalDateTime in memory but is declared as a String element. Adapter1
    // converts it in both directions, and the schema type recorded is dateTime.
    @XmlElement(name = "DesiredDateDue", type = String.class)
    @XmlJavaTypeAdapter(Adapter1.class)
    @XmlSchemaType(name = "dateTime")
    protected LocalDateTime desiredDateDue;
    @XmlElement(name = "ShippingInformation")
    protected ShippingInformation shippingInformation;
    @XmlElement(name = "ItemElementType")
    protected List<SchemeValuePair> itemElementTypes;
    @XmlElement(name = "UserElementType")
    protected List<SchemeValuePair> userElementTypes;
    @XmlElement(name = "Ext")
    protected Ext ext;

    public InitiationHeader getInitiationHeader() {
        return initiationHeader;
    }

    public void setInitiationHeader(InitiationHeader value) {
        this.initiationHeader = value;
    }

    public MandatedAction getMandatedAction() {
        return mandatedAction;
    }

    public void setMandatedAction(MandatedAction value) {
        this.mandatedAction = value;
    }

    public ItemId getItemId() {
        return itemId;
    }

    public void setItemId(ItemId value) {
        this.itemId = value;
    }

    public LocalDateTime getDesiredDateDue() {
        return desiredDateDue;
    }

    public void setDesiredDateDue(LocalDateTime value) {
        this.desiredDateDue = value;
    }

    public ShippingInformation getShippingInformation() {
        return shippingInformation;
    }

    public void setShippingInformation(ShippingInformation value) {
        this.shippingInformation = value;
    }

    // Returns the backing list itself, creating an empty one on the first call, so callers add
    // entries to the result. There is no setter. An empty list writes no ItemElementType elements.
    public List<SchemeValuePair> getItemElementTypes() {
        if (itemElementTypes == null) {
            itemElementTypes = new ArrayList<>();
        }
        return this.itemElementTypes;
    }

    // Works like getItemElementTypes: it lazily creates the list and returns it live, so additions
    // to it are marshalled as UserElementType elements.
    public List<SchemeValuePair> getUserElementTypes() {
        if (userElementTypes == null) {
            userElementTypes = new ArrayList<>();
        }
        return this.userElementTypes;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(Ext value) {
        this.ext = value;
    }

}
