package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.math.BigInteger;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * This element describes distinct
 * requests an item has received, for example,
 * recalls, call slips, reserve requests, and the
 * like.
 *
 * <p>Java class for anonymous complex type.
 *
 * @see RequestId
 * @see ItemId
 * @see BibliographicId
 * @see SchemeValuePair
 */
@SuppressWarnings("unused")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "requestId",
        "itemId",
        "bibliographicIds",
        "requestType",
        "requestStatusType",
        "datePlaced",
        "pickupDate",
        "pickupLocation",
        "pickupExpiryDate",
        "reminderLevel",
        "holdQueuePosition",
        "title",
        "mediumType",
        "ext"
})
@XmlRootElement(name = "RequestedItem")
public class RequestedItem {

    @XmlElement(name = "RequestId")
    protected RequestId requestId;
    @XmlElement(name = "ItemId")
    protected ItemId itemId;
    @XmlElement(name = "BibliographicId")
    protected List<BibliographicId> bibliographicIds;
    // Marked required for schema purposes, but the setter does not enforce it.
    @XmlElement(name = "RequestType", required = true)
    protected SchemeValuePair requestType;
    // Marked required for schema purposes and not checked when set.
    @XmlElement(name = "RequestStatusType", required = true)
    protected SchemeValuePair requestStatusType;
    // This is the one date in this class marked required. It still goes through Adapter1 as a
    // dateTime string, and its setter accepts null.
    @XmlElement(name = "DatePlaced", required = true, type = String.class)
    @XmlJavaTypeAdapter(Adapter1.class)
    @XmlSchemaType(name = "dateTime")
    protected LocalDateTime datePlaced;
    // An optional dateTime, converted by Adapter1.
    @XmlElement(name = "PickupDate", type = String.class)
    @XmlJavaTypeAdapter(Adapter1.class)
    @XmlSchemaType(name = "dateTime")
    protected LocalDateTime pickupDate;
    @XmlElement(name = "PickupLocation")
    protected SchemeValuePair pickupLocation;
    @XmlElement(name = "PickupExpiryDate", type = String.class)
    @XmlJavaTypeAdapter(Adapter1.class)
    @XmlSchemaType(name = "dateTime")
    protected LocalDateTime pickupExpiryDate;
    // The schema type is nonNegativeInteger, so zero is allowed. BigInteger does not stop negative
    // values being set, and they are only rejected if validation runs.
    @XmlElement(name = "ReminderLevel")
    @XmlSchemaType(name = "nonNegativeInteger")
    protected BigInteger reminderLevel;
    // The schema type is positiveInteger, so the first position is 1 and zero is out of range. The
    // setter does not enforce this.
    @XmlElement(name = "HoldQueuePosition")
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger holdQueuePosition;
    // A plain string element, written as it stands with no adapter.
    @XmlElement(name = "Title")
    protected String title;
    @XmlElement(name = "MediumType")
    protected SchemeValuePair mediumType;
    @XmlElement(name = "Ext")
    protected Ext ext;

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
        // Lazy creation means callers receive an empty list rather than null when no
        // BibliographicId is present.
        if (bibliographicIds == null) {
            bibliographicIds = new ArrayList<>();
        }
        return this.bibliographicIds;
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
     * Gets the value of the requestStatusType property.
     *
     * @return possible object is
     * {@link SchemeValuePair }
     */
    public SchemeValuePair getRequestStatusType() {
        return requestStatusType;
    }

    /**
     * Sets the value of the requestStatusType property.
     *
     * @param value allowed object is
     *              {@link SchemeValuePair }
     */
    public void setRequestStatusType(SchemeValuePair value) {
        this.requestStatusType = value;
    }

    /**
     * Gets the value of the datePlaced property.
     *
     * @return possible object is
     * {@link LocalDateTime }
     */
    public LocalDateTime getDatePlaced() {
        return datePlaced;
    }

    /**
     * Sets the value of the datePlaced property.
     *
     * @param value allowed object is
     *              {@link LocalDateTime }
     */
    public void setDatePlaced(LocalDateTime value) {
        this.datePlaced = value;
    }

    /**
     * Gets the value of the pickupDate property.
     *
     * @return possible object is
     * {@link LocalDateTime }
     */
    public LocalDateTime getPickupDate() {
        return pickupDate;
    }

    /**
     * Sets the value of the pickupDate property.
     *
     * @param value allowed object is
     *              {@link LocalDateTime }
     */
    public void setPickupDate(LocalDateTime value) {
        this.pickupDate = value;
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
     * Gets the value of the reminderLevel property.
     *
     * @return possible object is
     * {@link BigInteger }
     */
    public BigInteger getReminderLevel() {
        return reminderLevel;
    }

    /**
     * Sets the value of the reminderLevel property.
     *
     * @param value allowed object is
     *              {@link BigInteger }
     */
    public void setReminderLevel(BigInteger value) {
        this.reminderLevel = value;
    }

    /**
     * Gets the value of the holdQueuePosition property.
     *
     * @return possible object is
     * {@link BigInteger }
     */
    public BigInteger getHoldQueuePosition() {
        return holdQueuePosition;
    }

    /**
     * Sets the value of the holdQueuePosition property.
     *
     * @param value allowed object is
     *              {@link BigInteger }
     */
    public void setHoldQueuePosition(BigInteger value) {
        this.holdQueuePosition = value;
    }

    /**
     * Gets the value of the title property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets the value of the title property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTitle(String value) {
        this.title = value;
    }

    /**
     * Gets the value of the mediumType property.
     *
     * @return possible object is
     * {@link SchemeValuePair }
     */
    public SchemeValuePair getMediumType() {
        return mediumType;
    }

    /**
     * Sets the value of the mediumType property.
     *
     * @param value allowed object is
     *              {@link SchemeValuePair }
     */
    public void setMediumType(SchemeValuePair value) {
        this.mediumType = value;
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
