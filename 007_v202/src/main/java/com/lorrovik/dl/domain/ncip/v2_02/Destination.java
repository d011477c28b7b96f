package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Used to hold information about the destination into which an item should be placed.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
	"binNumber",
	"location",
	"ext"
})
@XmlRootElement(name = "Destination")
public class Destination {

	// The bin number is kept as free text, with no numeric parsing.
	@XmlElement(name = "BinNumber")
	protected String binNumber;
	// Destination holds one Location, while item records keep a list of them.
	@XmlElement(name = "Location")
	protected Location location;
	// Optional; left null, no Ext element is written.
	@XmlElement(name = "Ext")
	protected Ext ext;

	/**
	 * Gets the value of the binNumber property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getBinNumber() {
		return binNumber;
	}

	/**
	 * Sets the value of the binNumber property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setBinNumber(String value) {
		this.binNumber = value;
	}

	/**
	 * Gets the value of the location property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Location }
	 *     
	 */
	public Location getLocation() {
		return location;
	}

	/**
	 * Sets the value of the location property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Location }
	 *     
	 */
	public void setLocation(Location value) {
		this.location = value;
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
