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
 * The RequestItemResponse is the data returned in answer to a RequestItem message.
 *
 * <p>Java class for anonymous complex type.
 *
 * @see ResponseHeader
 * @see RequestId
 * @see ItemId
 * @see UserId
 * @see SchemeValuePair
 * @see SchemeValuePair
 * @see ShippingInformation
 * @see FiscalTransactionInformation
 * @see ItemOptionalFields
 * @see UserOptionalFields
 * @see Problem
 * @see RequiredFeeAmount
 * @see SchemeValuePair
 */
@SuppressWarnings("unused")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "responseHeader",
        "requestId",
        "itemId",
        "userId",
        "requestType",
        "requestScopeType",
        "shippingInformation",
        "dateAvailable",
        "holdPickupDate",
        "fiscalTransactionInformation",
        "itemOptionalFields",
        "userOptionalFields",
        "problems",
        "requiredFeeAmount",
        "requiredItemUseRestrictionTypes",
        "ext"
})
@XmlRootElement(name = "RequestItemResponse")
public class RequestItemResponse {

    // Every element in this response is optional in the binding, including ResponseHeader. A
    // response can therefore unmarshal with every field null and every list empty.
    @XmlElement(name = "ResponseHeader")
    protected ResponseHeader responseHeader;
    @XmlElement(name = "RequestId")
    protected RequestId requestId;
    // Unlike RequestItem, this is a single ItemId and not a list. When copying values across from
    // a request, one entry has to be chosen.
    @XmlElement(name = "ItemId")
    protected ItemId itemId;
    @XmlElement(name = "UserId")
    protected UserId userId;
    // Not marked required here, though the same element is required in RequestItem. A response may
    // leave it unset.
    @XmlElement(name = "RequestType")
    protected SchemeValuePair requestType;
    // Optional in this response, though it is required in RequestItem.
    @XmlElement(name = "RequestScopeType")
    protected SchemeValuePair requestScopeType;
    @XmlElement(name = "ShippingInformation")
    protected ShippingInformation shippingInformation;
    // Stored as LocalDateTime and converted by Adapter1 to and from a dateTime string.
    @XmlElement(name = "DateAvailable", type = String.class)
    @XmlJavaTypeAdapter(Adapter1.class)
    @XmlSchemaType(name = "dateTime")
    protected LocalDateTime dateAvailable;
    // Stored as LocalDateTime and converted by Adapter1 to and from a dateTime string, just as
    // dateAvailable is.
    @XmlElement(name = "HoldPickupDate", type = String.class)
    @XmlJavaTypeAdapter(Adapter1.class)
    @XmlSchemaType(name = "dateTime")
    protected LocalDateTime holdPickupDate;
    @XmlElement(name = "FiscalTransactionInformation")
    protected FiscalTransactionInformation fiscalTransactionInformation;
    @XmlElement(name = "ItemOptionalFields")
    protected ItemOptionalFields itemOptionalFields;
    @XmlElement(name = "UserOptionalFields")
    protected UserOptionalFields userOptionalFields;
    // Repeated Problem elements collect here. The list lives alongside the success fields, so this
    // class does not enforce any rule that a response carries either problems or data but not
    // both.
    @XmlElement(name = "Problem")
    protected List<Problem> problems;
    @XmlElement(name = "RequiredFeeAmount")
    protected RequiredFeeAmount requiredFeeAmount;
    // Each entry becomes its own RequiredItemUseRestrictionType element, and propOrder refers to
    // it by the plural field name.
    @XmlElement(name = "RequiredItemUseRestrictionType")
    protected List<SchemeValuePair> requiredItemUseRestrictionTypes;
    @XmlElement(name = "Ext")
    protected Ext ext;

    /**
     * Gets the value of the responseHeader property.
     *
     * @return possible object is
     * {@link ResponseHeader }
     */
    public ResponseHeader getResponseHeader() {
        return responseHeader;
    }

    /**
     * Sets the value of the responseHeader property.
     *
     * @param value allowed object is
     *              {@link ResponseHeader }
     */
    public void setResponseHeader(ResponseHeader value) {
        this.responseHeader = value;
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
     * Gets the value of the itemId property.
     *
     * @return possible object is
     * {@link ItemId }
     */
    public ItemId getItemId() {
        return itemId;
    }

    /**
     * Sets the value of the itemId property.
     *
     * @param value allowed object is
     *              {@link ItemId }
     */
    public void setItemId(ItemId value) {
        this.itemId = value;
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
     * Gets the value of the dateAvailable property.
     *
     * @return possible object is
     * {@link LocalDateTime }
     */
    public LocalDateTime getDateAvailable() {
        return dateAvailable;
    }

    /**
     * Sets the value of the dateAvailable property.
     *
     * @param value allowed object is
     *              {@link LocalDateTime }
     */
    public void setDateAvailable(LocalDateTime value) {
        this.dateAvailable = value;
    }

    /**
     * Gets the value of the holdPickupDate property.
     *
     * @return possible object is
     * {@link LocalDateTime }
     */
    public LocalDateTime getHoldPickupDate() {
        return holdPickupDate;
    }

    /**
     * Sets the value of the holdPickupDate property.
     *
     * @param value allowed object is
     *              {@link LocalDateTime }
     */
    public void setHoldPickupDate(LocalDateTime value) {
        this.holdPickupDate = value;
    }

    /**
     * Gets the value of the fiscalTransactionInformation property.
     *
     * @return possible object is
     * {@link FiscalTransactionInformation }
     */
    public FiscalTransactionInformation getFiscalTransactionInformation() {
        return fiscalTransactionInformation;
    }

    /**
     * Sets the value of the fiscalTransactionInformation property.
     *
     * @param value allowed object is
     *              {@link FiscalTransactionInformation }
     */
    public void setFiscalTransactionInformation(FiscalTransactionInformation value) {
        this.fiscalTransactionInformation = value;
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
     * Gets the value of the userOptionalFields property.
     *
     * @return possible object is
     * {@link UserOptionalFields }
     */
    public UserOptionalFields getUserOptionalFields() {
        return userOptionalFields;
    }

    /**
     * Sets the value of the userOptionalFields property.
     *
     * @param value allowed object is
     *              {@link UserOptionalFields }
     */
    public void setUserOptionalFields(UserOptionalFields value) {
        this.userOptionalFields = value;
    }

    /**
     * Gets the value of the problems property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the Jakarta XML
     * Binding object. This is why there is no {@code set} method for the problems property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getProblems().add(newItem);
     * </pre>
     *
     * <p>Objects of the following type(s) are allowed in the list {@link Problem }
     */
    public List<Problem> getProblems() {
        // Lazy creation means that checking isEmpty() on the result is safe even when no Problem
        // element was present.
        if (problems == null) {
            problems = new ArrayList<>();
        }
        return this.problems;
    }

    /**
     * Gets the value of the requiredFeeAmount property.
     *
     * @return possible object is
     * {@link RequiredFeeAmount }
     */
    public RequiredFeeAmount getRequiredFeeAmount() {
        return requiredFeeAmount;
    }

    /**
     * Sets the value of the requiredFeeAmount property.
     *
     * @param value allowed object is
     *              {@link RequiredFeeAmount }
     */
    public void setRequiredFeeAmount(RequiredFeeAmount value) {
        this.requiredFeeAmount = value;
    }

    /**
     * Gets the value of the requiredItemUseRestrictionTypes property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the Jakarta XML
     * Binding object. This is why there is no {@code set} method for the requiredItemUseRestrictionTypes property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getRequiredItemUseRestrictionTypes().add(newItem);
     * </pre>
     *
     * <p>Objects of the following type(s) are allowed in the list {@link SchemeValuePair }
     */
    public List<SchemeValuePair> getRequiredItemUseRestrictionTypes() {
        // The list is created on first access, so the getter never returns null.
        if (requiredItemUseRestrictionTypes == null) {
            requiredItemUseRestrictionTypes = new ArrayList<>();
        }
        return this.requiredItemUseRestrictionTypes;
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
