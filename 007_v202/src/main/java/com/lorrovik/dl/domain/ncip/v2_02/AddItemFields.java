/*
 * Carries the item data to be added. The single optional parts are held through getters and
 * setters, and the two repeatable groups, ItemUseRestrictionType and Location, are held as lazily
 * created lists. Every element is optional, so a null field is left out on output, and propOrder
 * fixes the order of the elements that are written.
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
 * Item fields to add in UpdateItem / ItemUpdated.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "bibliographicDescription",
    "itemUseRestrictionTypes",
    "itemDescription",
    "locations",
    "physicalCondition",
    "securityMarker",
    "sensitizationFlag",
    "ext"
})
@XmlRootElement(name = "AddItemFields")
public class AddItemFields {

    @XmlElement(name = "BibliographicDescription")
    protected BibliographicDescription bibliographicDescription;
    // Repeated ItemUseRestrictionType elements, which are read and filled only through
    // getItemUseRestrictionTypes.
    @XmlElement(name = "ItemUseRestrictionType")
    protected List<SchemeValuePair> itemUseRestrictionTypes;
    @XmlElement(name = "ItemDescription")
    protected ItemDescription itemDescription;
    @XmlElement(name = "Location")
    protected List<Location> locations;
    @XmlElement(name = "PhysicalCondition")
    protected PhysicalCondition physicalCondition;
    // A single SchemeValuePair, unlike the list of restriction types above.
    @XmlElement(name = "SecurityMarker")
    protected SchemeValuePair securityMarker;
    @XmlElement(name = "SensitizationFlag")
    protected SensitizationFlag sensitizationFlag;
    @XmlElement(name = "Ext")
    protected Ext ext;

    public BibliographicDescription getBibliographicDescription() {
        return bibliographicDescription;
    }

    public void setBibliographicDescription(final BibliographicDescription value) {
        this.bibliographicDescription = value;
    }

    // Creates the list on first use, and the entries added to the returned list are what JAXB
    // writes.
    public List<SchemeValuePair> getItemUseRestrictionTypes() {
        if (itemUseRestrictionTypes == null) {
            itemUseRestrictionTypes = new ArrayList<SchemeValuePair>();
        }
        return this.itemUseRestrictionTypes;
    }

    public ItemDescription getItemDescription() {
        return itemDescription;
    }

    public void setItemDescription(final ItemDescription value) {
        this.itemDescription = value;
    }

    // Follows the same lazy pattern, and an empty list, like a null one, produces no Location
    // elements.
    public List<Location> getLocations() {
        if (locations == null) {
            locations = new ArrayList<Location>();
        }
        return this.locations;
    }

    public PhysicalCondition getPhysicalCondition() {
        return physicalCondition;
    }

    public void setPhysicalCondition(final PhysicalCondition value) {
        this.physicalCondition = value;
    }

    public SchemeValuePair getSecurityMarker() {
        return securityMarker;
    }

    public void setSecurityMarker(final SchemeValuePair value) {
        this.securityMarker = value;
    }

    public SensitizationFlag getSensitizationFlag() {
        return sensitizationFlag;
    }

    public void setSensitizationFlag(final SensitizationFlag value) {
        this.sensitizationFlag = value;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(final Ext value) {
        this.ext = value;
    }

}
