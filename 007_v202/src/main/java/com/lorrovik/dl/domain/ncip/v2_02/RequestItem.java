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
 * <p>Java class for anonymous complex type.
 *
 * @see InitiationHeader
 * @see MandatedAction
 * @see AuthenticationInput
 * @see UserId
 * @see BibliographicId
 * @see ItemId
 * @see RequestId
 * @see SchemeValuePair
 * @see SchemeValuePair
 * @see ItemOptionalFields
 * @see ShippingInformation
 * @see AcknowledgedFeeAmount
 * @see PaidFeeAmount
 *
 */
@SuppressWarnings("unused")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "initiationHeader",
        "mandatedAction",
        "authenticationInputs",
        "userId",
        "bibliographicIds",
        "itemIds",
        "requestId",
        "requestType",
        "requestScopeType",
        "itemOptionalFields",
        "shippingInformation",
        "earliestDateNeeded",
        "needBeforeDate",
        "pickupLocation",
        "pickupExpiryDate",
        "acknowledgedFeeAmount",
        "paidFeeAmount",
        "acknowledgedItemUseRestrictionTypes",
        "itemElementTypes",
        "userElementTypes",
        "ext"
})
@XmlRootElement(name = "RequestItem")
public class RequestItem {

    // Fields are bound directly because of XmlAccessType.FIELD, so the getters and setters are
    // bypassed when reading and writing XML. Each field's position must match its entry in
    // propOrder, which fixes element order on output.
    @XmlElement(name = "InitiationHeader")
    protected InitiationHeader initiationHeader;
    @XmlElement(name = "MandatedAction")
    protected MandatedAction mandatedAction;
    // Stays null until the getter or the unmarshaller fills it. Nothing is written when it is null
    // or empty, and each entry becomes its own repeated AuthenticationInput element.
    @XmlElement(name = "AuthenticationInput")
    protected List<AuthenticationInput> authenticationInputs;
    @XmlElement(name = "UserId")
    protected UserId userId;
    // Repeated BibliographicId elements collect here in document order. This class does not check
    // that either this list or itemIds is non-empty.
    @XmlElement(name = "BibliographicId")
    protected List<BibliographicId> bibliographicIds;
    // Repeated ItemId elements, kept in document order. This list may sit empty alongside
    // bibliographicIds, because the shown code places no constraint linking the two.
    @XmlElement(name = "ItemId")
    protected List<ItemId> itemIds;
    @XmlElement(name = "RequestId")
    protected RequestId requestId;
    // Marked required, so schema generation treats it as mandatory, yet the setter still accepts
    // null. A null value is simply not written unless validation runs.
    @XmlElement(name = "RequestType", required = true)
    protected SchemeValuePair requestType;
    // Required in the same way as requestType. Both are SchemeValuePair, so a swapped assignment
    // would compile without complaint.
    @XmlElement(name = "RequestScopeType", required = true)
    protected SchemeValuePair requestScopeType;
    @XmlElement(name = "ItemOptionalFields")
    protected ItemOptionalFields itemOptionalFields;
    @XmlElement(name = "ShippingInformation")
    protected ShippingInformation shippingInformation;
    // The Java field is LocalDateTime, but type = String.class together with Adapter1 means the
    // XML holds a dateTime string. Adapter1 alone decides the parse and format rules, including
    // what happens to any zone offset.
    @XmlElement(name = "EarliestDateNeeded", type = String.class)
    @XmlJavaTypeAdapter(Adapter1.class)
    @XmlSchemaType(name = "dateTime")
    protected LocalDateTime earliestDateNeeded;
    // Uses the same Adapter1 conversion as earliestDateNeeded. Nothing here checks that this date
    // falls after earliestDateNeeded.
    @XmlElement(name = "NeedBeforeDate", type = String.class)
    @XmlJavaTypeAdapter(Adapter1.class)
    @XmlSchemaType(name = "dateTime")
    protected LocalDateTime needBeforeDate;
    @XmlElement(name = "PickupLocation")
    protected SchemeValuePair pickupLocation;
    // Converted to and from a dateTime string by Adapter1, like the other date fields in this
    // class.
    @XmlElement(name = "PickupExpiryDate", type = String.class)
    @XmlJavaTypeAdapter(Adapter1.class)
    @XmlSchemaType(name = "dateTime")
    protected LocalDateTime pickupExpiryDate;
    @XmlElement(name = "AcknowledgedFeeAmount")
    protected AcknowledgedFeeAmount acknowledgedFeeAmount;
    @XmlElement(name = "PaidFeeAmount")
    protected PaidFeeAmount paidFeeAmount;
    // Each entry becomes its own AcknowledgedItemUseRestrictionType element. The plural field name
    // differs from the singular element name, and propOrder must use the field name.
    @XmlElement(name = "AcknowledgedItemUseRestrictionType")
    protected List<SchemeValuePair> acknowledgedItemUseRestrictionTypes;
    // Each entry is written as a repeated ItemElementType element, and the list stays null until
    // it is first accessed.
    @XmlElement(name = "ItemElementType")
    protected List<SchemeValuePair> itemElementTypes;
    // Each entry is written as a repeated UserElementType element, and the list stays null until
    // it is first accessed.
    @XmlElement(name = "UserElementType")
    protected List<SchemeValuePair> userElementTypes;
    // Ext is always the last element in propOrder, so any new field has to go before it.
    @XmlElement(name = "Ext")
    protected Ext ext;

    /**
     * Gets the value of the initiationHeader property.
     *
     * @return possible object is
     * {@link InitiationHeader }
     */
    public InitiationHeader getInitiationHeader() {
        return initiationHeader;
    }

    /**
     * Sets the value of the initiationHeader property.
     *
     * @param value allowed object is
     *              {@link InitiationHeader }
     */
    public void setInitiationHeader(InitiationHeader value) {
        this.initiationHeader = value;
    }

    /**
     * Gets the value of the mandatedAction property.
     *
     * @return possible object is
     * {@link MandatedAction }
     */
    public MandatedAction getMandatedAction() {
        return mandatedAction;
    }

    /**
     * Sets the value of the mandatedAction property.
     *
     * @param value allowed object is
     *              {@link MandatedAction }
     */
    public void setMandatedAction(MandatedAction value) {
        this.mandatedAction = value;
    }

    /**
     * Gets the value of the authenticationInputs property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the Jakarta XML
     * Binding object. This is why there is no {@code set} method for the authenticationInputs property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getAuthenticationInputs().add(newItem);
     * </pre>
     *
     * <p>Objects of the following type(s) are allowed in the list {@link AuthenticationInput }
     */
    public List<AuthenticationInput> getAuthenticationInputs() {
        // This is lazy creation, so callers never receive null. Calling the getter, even just to
        // read, leaves an empty list behind, which later marshals as nothing.
        if (authenticationInputs == null) {
            // No setter exists, so callers must add entries through this returned live list.
            // Replacing the list means assigning the field directly.
            authenticationInputs = new ArrayList<>();
        }
        return this.authenticationInputs;
    }

    /**
     * Gets the value of the userId property.
     *
     * @return possible object is
     * {@link UserId }
     */
    public UserId getUserId() {
        return userId;
    }

    /**
     * Sets the value of the userId property.
     *
     * @param value allowed object is
     *              {@link UserId }
     */
    public void setUserId(UserId value) {
        this.userId = value;
    }

    /**
     * Gets the value of the bibliographicIds property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the Jakarta XML
     * Binding object. This is why there is no {@code set} method for the bibliographicIds property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getBibliographicIds().add(newItem);
     * </pre>
     *
     * <p>Objects of the following type(s) are allowed in the list {@link BibliographicId }
     */
    public List<BibliographicId> getBibliographicIds() {
        // Lazy creation means a call to the getter makes an empty list that can be modified. An
        // empty list produces no BibliographicId elements.
        if (bibliographicIds == null) {
            bibliographicIds = new ArrayList<>();
        }
        return this.bibliographicIds;
    }

    /**
     * Gets the value of the itemIds property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the Jakarta XML
     * Binding object. This is why there is no {@code set} method for the itemIds property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getItemIds().add(newItem);
     * </pre>
     *
     * <p>Objects of the following type(s) are allowed in the list {@link ItemId }
     */
    public List<ItemId> getItemIds() {
        // Creates the list on first access, so a request with no ItemId elements still hands back
        // an empty list here rather than null.
        if (itemIds == null) {
            itemIds = new ArrayList<>();
        }
        return this.itemIds;
    }

    /**
     * Gets the value of the requestId property.
     *
     * @return possible object is
     * {@link RequestId }
     */
    public RequestId getRequestId() {
        return requestId;
    }

    /**
     * Sets the value of the requestId property.
     *
     * @param value allowed object is
     *              {@link RequestId }
     */
    public void setRequestId(RequestId value) {
        this.requestId = value;
    }

    /**
     * Gets the value of the requestType property.
     *
     * @return possible object is
     * {@link SchemeValuePair }
     */
    public SchemeValuePair getRequestType() {
        return requestType;
    }

    /**
     * Sets the value of the requestType property.
     *
     * @param value allowed object is
     *              {@link SchemeValuePair }
     */
    public void setRequestType(SchemeValuePair value) {
        this.requestType = value;
    }

    /**
     * Gets the value of the requestScopeType property.
     *
     * @return possible object is
     * {@link SchemeValuePair }
     */
    public SchemeValuePair getRequestScopeType() {
        return requestScopeType;
    }

    /**
     * Sets the value of the requestScopeType property.
     *
     * @param value allowed object is
     *              {@link SchemeValuePair }
     */
    public void setRequestScopeType(SchemeValuePair value) {
        this.requestScopeType = value;
    }

    /**
     * Gets the value of the itemOptionalFields property.
     *
     * @return possible object is
     * {@link ItemOptionalFields }
     */
    public ItemOptionalFields getItemOptionalFields() {
        return itemOptionalFields;
    }

    /**
     * Sets the value of the itemOptionalFields property.
     *
     * @param value allowed object is
     *              {@link ItemOptionalFields }
     */
    public void setItemOptionalFields(ItemOptionalFields value) {
        this.itemOptionalFields = value;
    }

    /**
     * Gets the value of the shippingInformation property.
     *
     * @return possible object is
     * {@link ShippingInformation }
     */
    public ShippingInformation getShippingInformation() {
        return shippingInformation;
    }

    /**
     * Sets the value of the shippingInformation property.
     *
     * @param value allowed object is
     *              {@link ShippingInformation }
     */
    public void setShippingInformation(ShippingInformation value) {
        this.shippingInformation = value;
    }

    /**
     * Gets the value of the earliestDateNeeded property.
     *
     * @return possible object is
     * {@link LocalDateTime }
     */
    public LocalDateTime getEarliestDateNeeded() {
        return earliestDateNeeded;
    }

    /**
     * Sets the value of the earliestDateNeeded property.
     *
     * @param value allowed object is
     *              {@link LocalDateTime }
     */
    public void setEarliestDateNeeded(LocalDateTime value) {
        this.earliestDateNeeded = value;
    }

    /**
     * Gets the value of the needBeforeDate property.
     *
     * @return possible object is
     * {@link LocalDateTime }
     */
    public LocalDateTime getNeedBeforeDate() {
        return needBeforeDate;
    }

    /**
     * Sets the value of the needBeforeDate property.
     *
     * @param value allowed object is
     *              {@link LocalDateTime }
     */
    public void setNeedBeforeDate(LocalDateTime value) {
        this.needBeforeDate = value;
    }

    /**
     * Gets the value of the pickupLocation property.
     *
     * @return possible object is
     * {@link SchemeValuePair }
     */
    public SchemeValuePair getPickupLocation() {
        return pickupLocation;
    }

    /**
     * Sets the value of the pickupLocation property.
     *
     * @param value allowed object is
     *              {@link SchemeValuePair }
     */
    public void setPickupLocation(SchemeValuePair value) {
        this.pickupLocation = value;
    }

    /**
     * Gets the value of the pickupExpiryDate property.
     *
     * @return possible object is
     * {@link LocalDateTime }
     */
    public LocalDateTime getPickupExpiryDate() {
        return pickupExpiryDate;
    }

    /**
     * Sets the value of the pickupExpiryDate property.
     *
     * @param value allowed object is
     *              {@link LocalDateTime }
     */
    public void setPickupExpiryDate(LocalDateTime value) {
        this.pickupExpiryDate = value;
    }

    /**
     * Gets the value of the acknowledgedFeeAmount property.
     *
     * @return possible object is
     * {@link AcknowledgedFeeAmount }
     */
    public AcknowledgedFeeAmount getAcknowledgedFeeAmount() {
        return acknowledgedFeeAmount;
    }

    /**
     * Sets the value of the acknowledgedFeeAmount property.
     *
     * @param value allowed object is
     *              {@link AcknowledgedFeeAmount }
     */
    public void setAcknowledgedFeeAmount(AcknowledgedFeeAmount value) {
        this.acknowledgedFeeAmount = value;
    }

    /**
     * Gets the value of the paidFeeAmount property.
     *
     * @return possible object is
     * {@link PaidFeeAmount }
     */
    public PaidFeeAmount getPaidFeeAmount() {
        return paidFeeAmount;
    }

    /**
     * Sets the value of the paidFeeAmount property.
     *
     * @param value allowed object is
     *              {@link PaidFeeAmount }
     */
    public void setPaidFeeAmount(PaidFeeAmount value) {
        this.paidFeeAmount = value;
    }

    /**
     * Gets the value of the acknowledgedItemUseRestrictionTypes property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the Jakarta XML
     * Binding object. This is why there is no {@code set} method for the acknowledgedItemUseRestrictionTypes property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getAcknowledgedItemUseRestrictionTypes().add(newItem);
     * </pre>
     *
     * <p>Objects of the following type(s) are allowed in the list {@link SchemeValuePair }
     */
    public List<SchemeValuePair> getAcknowledgedItemUseRestrictionTypes() {
        // Lazy creation means the getter returns an empty, modifiable list rather than null when
        // no acknowledged restriction types are present.
        if (acknowledgedItemUseRestrictionTypes == null) {
            acknowledgedItemUseRestrictionTypes = new ArrayList<>();
        }
        return this.acknowledgedItemUseRestrictionTypes;
    }

    /**
     * Gets the value of the itemElementTypes property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the Jakarta XML
     * Binding object. This is why there is no {@code set} method for the itemElementTypes property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getItemElementTypes().add(newItem);
     * </pre>
     *
     * <p>Objects of the following type(s) are allowed in the list {@link SchemeValuePair }
     */
    public List<SchemeValuePair> getItemElementTypes() {
        // Lazy creation means that when there are no ItemElementType elements, the getter returns
        // an empty list instead of null.
        if (itemElementTypes == null) {
            itemElementTypes = new ArrayList<>();
        }
        return this.itemElementTypes;
    }

    /**
     * Gets the value of the userElementTypes property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the Jakarta XML
     * Binding object. This is why there is no {@code set} method for the userElementTypes property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getUserElementTypes().add(newItem);
     * </pre>
     *
     * <p>Objects of the following type(s) are allowed in the list {@link SchemeValuePair }
     */
    public List<SchemeValuePair> getUserElementTypes() {
        // Lazy creation means that when there are no UserElementType elements, the getter returns
        // an empty list instead of null.
        if (userElementTypes == null) {
            userElementTypes = new ArrayList<>();
        }
        return this.userElementTypes;
    }

    /**
     * Gets the value of the ext property.
     *
     * @return possible object is
     * {@link Ext }
     */
    public Ext getExt() {
        return ext;
    }

    /**
     * Sets the value of the ext property.
     *
     * @param value allowed object is
     *              {@link Ext }
     */
    public void setExt(Ext value) {
        this.ext = value;
    }
}
