package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * A Holdings Chronology gives the calendar date or date range at each level from the highest level to the level at which the chronology is being specified (by the inclusion
 * of this data, the enumeration levels themselves are not included. The term 'chronology' represents the access to these by date.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
	"chronologyLevelInstances",
	"ext"
})
@XmlRootElement(name = "HoldingsChronology")
public class HoldingsChronology {

	// Required in the schema, so at least one ChronologyLevelInstance is expected; nothing here
	// enforces that, and an empty list marshals to none.
	@XmlElement(name = "ChronologyLevelInstance", required = true)
	protected List<ChronologyLevelInstance> chronologyLevelInstances;
	// Optional extension, written after the level instances.
	@XmlElement(name = "Ext")
	protected Ext ext;

	/**
	 * Gets the value of the chronologyLevelInstances property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the chronologyLevelInstances property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getChronologyLevelInstances().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link ChronologyLevelInstance }
	 * 
	 * 
	 */
	public List<ChronologyLevelInstance> getChronologyLevelInstances() {
		// Lazy creation means getChronologyLevelInstances never returns null, even when the
		// element was absent on input.
		if (chronologyLevelInstances == null) {
			chronologyLevelInstances = new ArrayList<ChronologyLevelInstance>();
		}
		return this.chronologyLevelInstances;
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
