package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains elements used to update item records.
 * 
 * 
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
@XmlRootElement(name = "DeleteItemFields")
public class DeleteItemFields {

	// With field access, JAXB binds these fields directly; the propOrder list above fixes the
	// element order on output, so a renamed field must also be renamed there.
	@XmlElement(name = "BibliographicDescription")
	protected BibliographicDescription bibliographicDescription;
	// Each ItemUseRestrictionType element becomes one list entry, in document order; the list
	// stays null until the getter or the unmarshaller first fills it.
	@XmlElement(name = "ItemUseRestrictionType")
	protected List<SchemeValuePair> itemUseRestrictionTypes;
	@XmlElement(name = "ItemDescription")
	protected ItemDescription itemDescription;
	// Repeated Location elements map to this list, one entry per element.
	@XmlElement(name = "Location")
	protected List<Location> locations;
	@XmlElement(name = "PhysicalCondition")
	protected PhysicalCondition physicalCondition;
	// A single SecurityMarker is held, unlike the repeated restriction types above.
	@XmlElement(name = "SecurityMarker")
	protected SchemeValuePair securityMarker;
	@XmlElement(name = "SensitizationFlag")
	protected SensitizationFlag sensitizationFlag;
	@XmlElement(name = "Ext")
	protected Ext ext;

	/**
	 * Gets the value of the bibliographicDescription property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link BibliographicDescription }
	 *     
	 */
	public BibliographicDescription getBibliographicDescription() {
		return bibliographicDescription;
	}

	/**
	 * Sets the value of the bibliographicDescription property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link BibliographicDescription }
	 *     
	 */
	public void setBibliographicDescription(BibliographicDescription value) {
		this.bibliographicDescription = value;
	}

	/**
	 * Gets the value of the itemUseRestrictionTypes property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the itemUseRestrictionTypes property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getItemUseRestrictionTypes().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link SchemeValuePair }
	 * 
	 * 
	 */
	public List<SchemeValuePair> getItemUseRestrictionTypes() {
		// The list is created on first access, so callers never see null; an absent element and an
		// empty list both marshal to no elements.
		if (itemUseRestrictionTypes == null) {
			itemUseRestrictionTypes = new ArrayList<SchemeValuePair>();
		}
		return this.itemUseRestrictionTypes;
	}

	/**
	 * Gets the value of the itemDescription property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link ItemDescription }
	 *     
	 */
	public ItemDescription getItemDescription() {
		return itemDescription;
	}

	/**
	 * Sets the value of the itemDescription property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link ItemDescription }
	 *     
	 */
	public void setItemDescription(ItemDescription value) {
		this.itemDescription = value;
	}

	/**
	 * Gets the value of the locations property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the locations property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getLocations().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link Location }
	 * 
	 * 
	 */
	public List<Location> getLocations() {
		if (locations == null) {
			locations = new ArrayList<Location>();
		}
		return this.locations;
	}

	/**
	 * Gets the value of the physicalCondition property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link PhysicalCondition }
	 *     
	 */
	public PhysicalCondition getPhysicalCondition() {
		return physicalCondition;
	}

	/**
	 * Sets the value of the physicalCondition property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link PhysicalCondition }
	 *     
	 */
	public void setPhysicalCondition(PhysicalCondition value) {
		this.physicalCondition = value;
	}

	/**
	 * Gets the value of the securityMarker property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link SchemeValuePair }
	 *     
	 */
	public SchemeValuePair getSecurityMarker() {
		return securityMarker;
	}

	/**
	 * Sets the value of the securityMarker property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link SchemeValuePair }
	 *     
	 */
	public void setSecurityMarker(SchemeValuePair value) {
		this.securityMarker = value;
	}

	/**
	 * Gets the value of the sensitizationFlag property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link SensitizationFlag }
	 *     
	 */
	public SensitizationFlag getSensitizationFlag() {
		return sensitizationFlag;
	}

	/**
	 * Sets the value of the sensitizationFlag property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link SensitizationFlag }
	 *     
	 */
	public void setSensitizationFlag(SensitizationFlag value) {
		this.sensitizationFlag = value;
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
