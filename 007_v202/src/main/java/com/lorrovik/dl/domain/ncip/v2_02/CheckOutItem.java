/*
 * Binds a CheckOutItem request to a JAXB root element with FIELD access. ItemId is marked
 * required, and the user, request, fee and shipping parts are optional single values set through
 * setters. Repeated parts are filled by adding to lists that their getters create on demand. The
 * desired due date is held as a LocalDateTime and converted through Adapter1 whenever the object
 * is marshalled to XML or unmarshalled from it.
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
 * In this sequence itemId comes before requestId, which is the reverse of the cancel request.
 * Field order must follow this message's own schema sequence, not the order in the other request
 * classes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "initiationHeader",
        "mandatedAction",
        "authenticationInputs",
        "userId",
        "itemId",
        "requestId",
        "acknowledgedFeeAmount",
        "paidFeeAmount",
        "acknowledgedItemUseRestrictionTypes",
        "shippingInformation",
        "resourceDesired",
        "desiredDateDue",
        "itemElementTypes",
        "userElementTypes",
        "ext"
})
@XmlRootElement(name = "CheckOutItem")
public class CheckOutItem {

    @XmlElement(name = "InitiationHeader")
    protected InitiationHeader initiationHeader;
    @XmlElement(name = "MandatedAction")
    protected MandatedAction mandatedAction;
    @XmlElement(name = "AuthenticationInput")
    protected List<AuthenticationInput> authenticationInputs;
    @XmlElement(name = "UserId")
    protected UserId userId;
    // ItemId is the one element marked required in this request. As with any JAXB annotation,
    // nothing checks it when the object is built, so it must be set before marshalling.
    @XmlElement(name = "ItemId", required = true)
    protected ItemId itemId;
    @XmlElement(name = "RequestId")
    protected RequestId requestId;
    @XmlElement(name = "AcknowledgedFeeAmount")
    protected AcknowledgedFeeAmount acknowledgedFeeAmount;
    @XmlElement(name = "PaidFeeAmount")
    protected PaidFeeAmount paidFeeAmount;
    // Each entry becomes one AcknowledgedItemUseRestrictionType element. The list is null until
    // its getter is first called.
    @XmlElement(name = "AcknowledgedItemUseRestrictionType")
    protected List<SchemeValuePair> acknowledgedItemUseRestrictionTypes;
    @XmlElement(name = "ShippingInformation")
    protected ShippingInformation shippingInformation;
    @XmlElement(name = "ResourceDesired")
    protected ResourceDesired resourceDesired;
    // type = String.class together with Adapter1 means the XML side is a string while the Java
    // field is a LocalDateTime. The adapter converts in both directions, so a malformed date
    // string fails in the adapter during unmarshalling. dateTime names the schema type for
    // generated schemas.
    @XmlElement(name = "DesiredDateDue", type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected LocalDateTime desiredDateDue;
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

    public List<AuthenticationInput> getAuthenticationInputs() {
        if (authenticationInputs == null) {
            authenticationInputs = new ArrayList<>();
        }
        return this.authenticationInputs;
    }

    public UserId getUserId() {
        return userId;
    }

    public void setUserId(UserId value) {
        this.userId = value;
    }

    public ItemId getItemId() {
        return itemId;
    }

    public void setItemId(ItemId value) {
        this.itemId = value;
    }

    public RequestId getRequestId() {
        return requestId;
    }

    public void setRequestId(RequestId value) {
        this.requestId = value;
    }

    public AcknowledgedFeeAmount getAcknowledgedFeeAmount() {
        return acknowledgedFeeAmount;
    }

    public void setAcknowledgedFeeAmount(AcknowledgedFeeAmount value) {
        this.acknowledgedFeeAmount = value;
    }

    public PaidFeeAmount getPaidFeeAmount() {
        return paidFeeAmount;
    }

    public void setPaidFeeAmount(PaidFeeAmount value) {
        this.paidFeeAmount = value;
    }

    // Returns the stored list, creating it empty first if needed. Callers acknowledge restrictions
    // by adding entries to it, since there is no setter.
    public List<SchemeValuePair> getAcknowledgedItemUseRestrictionTypes() {
        if (acknowledgedItemUseRestrictionTypes == null) {
            acknowledgedItemUseRestrictionTypes = new ArrayList<>();
        }
        return this.acknowledgedItemUseRestrictionTypes;
    }

    public ShippingInformation getShippingInformation() {
        return shippingInformation;
    }

    public void setShippingInformation(ShippingInformation value) {
        this.shippingInformation = value;
    }

    public ResourceDesired getResourceDesired() {
        return resourceDesired;
    }

    public void setResourceDesired(ResourceDesired value) {
        this.resourceDesired = value;
    }

    // LocalDateTime carries no zone or offset. Whatever time zone the dates refer to must come
    // from the context around this message.
    public LocalDateTime getDesiredDateDue() {
        return desiredDateDue;
    }

    public void setDesiredDateDue(LocalDateTime value) {
        this.desiredDateDue = value;
    }

    // This uses the same lazy creation as the other list getters. The returned list is the live
    // field.
    public List<SchemeValuePair> getItemElementTypes() {
        if (itemElementTypes == null) {
            itemElementTypes = new ArrayList<>();
        }
        return this.itemElementTypes;
    }

    // Same lazy creation again, holding the UserElementType entries.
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
