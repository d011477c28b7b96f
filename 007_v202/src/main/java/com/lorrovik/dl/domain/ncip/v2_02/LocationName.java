package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * propOrder places all LocationNameInstance elements before ext.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "locationNameInstances", "ext" })
@XmlRootElement(name = "LocationName")
public class LocationName {
	
	// Required, meaning at least one instance is expected. An empty list still marshals, but it
	// emits no LocationNameInstance element.
	@XmlElement(name = "LocationNameInstance", required = true)
	protected List<LocationNameInstance> locationNameInstances;
	@XmlElement(name = "Ext")
	protected Ext ext;

	/**
	 * Gets the value of the locationNameInstances property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
	 * for the locationNameInstances property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getLocationNameInstances().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link LocationNameInstance }
	 * 
	 * 
	 */
	public List<LocationNameInstance> getLocationNameInstances() {
		// Lazy creation ensures callers always get a live list to add instances to. It never
		// returns null.
		if (locationNameInstances == null) {
			locationNameInstances = new ArrayList<LocationNameInstance>();
		}
		return this.locationNameInstances;
	}

	/**
	 * Gets the value of the ext property.
	 * 
	 * @return possible object is {@link Ext }
	 * 
	 */
	public Ext getExt() {
		return ext;
	}

	/**
	 * Sets the value of the ext property.
	 * 
	 * @param value allowed object is {@link Ext }
	 * 
	 */
	public void setExt(Ext value) {
		this.ext = value;
	}

}
