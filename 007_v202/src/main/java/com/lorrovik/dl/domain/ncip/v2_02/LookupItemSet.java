package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "initiationHeader",
        "itemIds",
        "holdingsSetIds",
        "bibliographicIds",
        "itemElementTypes",
        "currentBorrowerDesired",
        "currentRequestersDesired",
        "maximumItemsCount",
        "nextItemToken",
        "ext"
})
@XmlRootElement(name = "LookupItemSet")
public class LookupItemSet {

    // ItemIds, HoldingsSetIds and BibliographicIds are separate repeatable lists, and the schema
    // requires none of them, so any of them may be empty.
    @XmlElement(name = "InitiationHeader")
    protected InitiationHeader initiationHeader;
    @XmlElement(name = "ItemId")
    protected List<ItemId> itemIds;
    // Holdings set ids are plain strings with no scheme attached, unlike the other identifiers.
    @XmlElement(name = "HoldingsSetId")
    protected List<String> holdingsSetIds;
    @XmlElement(name = "BibliographicId")
    protected List<BibliographicId> bibliographicIds;
    @XmlElement(name = "ItemElementType")
    protected List<SchemeValuePair> itemElementTypes;
    @XmlElement(name = "CurrentBorrowerDesired")
    protected CurrentBorrowerDesired currentBorrowerDesired;
    @XmlElement(name = "CurrentRequestersDesired")
    protected CurrentRequestersDesired currentRequestersDesired;
    // The schema type is positiveInteger, but a zero or negative BigInteger is not rejected here,
    // so callers must pass 1 or more.
    @XmlElement(name = "MaximumItemsCount")
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger maximumItemsCount;
    // Holds the token returned as NextItemToken in LookupItemSetResponse, so passing it back
    // continues an earlier result set.
    @XmlElement(name = "NextItemToken")
    protected String nextItemToken;
    @XmlElement(name = "Ext")
    protected Ext ext;

    /**
     * Gets the value of the initiationHeader property.
     * 
     * @return
     *     possible object is
     *     {@link InitiationHeader }
     *     
     */
    public InitiationHeader getInitiationHeader() {
        return initiationHeader;
    }

    /**
     * Sets the value of the initiationHeader property.
     * 
     * @param value
     *     allowed object is
     *     {@link InitiationHeader }
     *     
     */
    public void setInitiationHeader(InitiationHeader value) {
        this.initiationHeader = value;
    }

    /**
     * Gets the value of the itemIds property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the itemIds property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getItemIds().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link ItemId }
     * 
     * 
     */
    public List<ItemId> getItemIds() {
        // Lazily created, and an empty list leaves out every ItemId element.
        if (itemIds == null) {
            itemIds = new ArrayList<>();
        }
        return this.itemIds;
    }

    /**
     * Gets the value of the holdingsSetIds property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the holdingsSetIds property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getHoldingsSetIds().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getHoldingsSetIds() {
        // Lazily created, and added strings are written as HoldingsSetId elements in the order
        // they were added.
        if (holdingsSetIds == null) {
            holdingsSetIds = new ArrayList<>();
        }
        return this.holdingsSetIds;
    }

    /**
     * Gets the value of the bibliographicIds property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the bibliographicIds property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getBibliographicIds().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link BibliographicId }
     * 
     * 
     */
    public List<BibliographicId> getBibliographicIds() {
        // The list is live, so edits made after the getter is called still appear in the output.
        if (bibliographicIds == null) {
            bibliographicIds = new ArrayList<>();
        }
        return this.bibliographicIds;
    }

    /**
     * Gets the value of the itemElementTypes property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the itemElementTypes property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getItemElementTypes().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link SchemeValuePair }
     * 
     * 
     */
    public List<SchemeValuePair> getItemElementTypes() {
        if (itemElementTypes == null) {
            itemElementTypes = new ArrayList<>();
        }
        return this.itemElementTypes;
    }

    /**
     * Gets the value of the currentBorrowerDesired property.
     * 
     * @return
     *     possible object is
     *     {@link CurrentBorrowerDesired }
     *     
     */
    public CurrentBorrowerDesired getCurrentBorrowerDesired() {
        return currentBorrowerDesired;
    }

    /**
     * Sets the value of the currentBorrowerDesired property.
     * 
     * @param value
     *     allowed object is
     *     {@link CurrentBorrowerDesired }
     *     
     */
    public void setCurrentBorrowerDesired(CurrentBorrowerDesired value) {
        this.currentBorrowerDesired = value;
    }

    /**
     * Gets the value of the currentRequestersDesired property.
     * 
     * @return
     *     possible object is
     *     {@link CurrentRequestersDesired }
     *     
     */
    public CurrentRequestersDesired getCurrentRequestersDesired() {
        return currentRequestersDesired;
    }

    /**
     * Sets the value of the currentRequestersDesired property.
     * 
     * @param value
     *     allowed object is
     *     {@link CurrentRequestersDesired }
     *     
     */
    public void setCurrentRequestersDesired(CurrentRequestersDesired value) {
        this.currentRequestersDesired = value;
    }

    /**
     * Gets the value of the maximumItemsCount property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getMaximumItemsCount() {
        return maximumItemsCount;
    }

    /**
     * Sets the value of the maximumItemsCount property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setMaximumItemsCount(BigInteger value) {
        this.maximumItemsCount = value;
    }

    /**
     * Gets the value of the nextItemToken property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNextItemToken() {
        return nextItemToken;
    }

    /**
     * Sets the value of the nextItemToken property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNextItemToken(String value) {
        this.nextItemToken = value;
    }

    /**
     * Gets the value of the ext property.
     * 
     * @return
     *     possible object is
     *     {@link Ext }
     *     
     */
    public Ext getExt() {
        return ext;
    }

    /**
     * Sets the value of the ext property.
     * 
     * @param value
     *     allowed object is
     *     {@link Ext }
     *     
     */
    public void setExt(Ext value) {
        this.ext = value;
    }

}
