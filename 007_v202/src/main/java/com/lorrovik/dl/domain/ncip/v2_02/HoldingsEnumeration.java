package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Holdings Enumeration identifies discrete units of a serial or periodical, and will vary slightly with differing classes of materials.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
	"enumerationLevelInstances",
	"ext"
})
@XmlRootElement(name = "HoldingsEnumeration")
public class HoldingsEnumeration {

	// At least one EnumerationLevelInstance is required by the schema; list order follows document
	// order, one entry per level.
	@XmlElement(name = "EnumerationLevelInstance", required = true)
	protected List<EnumerationLevelInstance> enumerationLevelInstances;
	@XmlElement(name = "Ext")
	protected Ext ext;

	/**
	 * Gets the value of the enumerationLevelInstances property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the enumerationLevelInstances property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getEnumerationLevelInstances().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link EnumerationLevelInstance }
	 * 
	 * 
	 */
	public List<EnumerationLevelInstance> getEnumerationLevelInstances() {
		// The getter returns the live list, created empty on first access, so validity depends on
		// callers adding entries.
		if (enumerationLevelInstances == null) {
			enumerationLevelInstances = new ArrayList<EnumerationLevelInstance>();
		}
		return this.enumerationLevelInstances;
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
