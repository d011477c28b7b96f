package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.niso.org/2008/ncip}HoldingsEnumeration" minOccurs="0"/>
 *         &lt;element ref="{http://www.niso.org/2008/ncip}HoldingsChronology" minOccurs="0"/>
 *         &lt;element ref="{http://www.niso.org/2008/ncip}Ext" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
	"holdingsEnumeration", "holdingsChronology", "ext"})
@XmlRootElement(name = "StructuredHoldingsData")
public class StructuredHoldingsData {

	// Both holdings parts are optional, so a parsed instance may carry neither and still be valid
	// here.
	@XmlElement(name = "HoldingsEnumeration")
	protected HoldingsEnumeration holdingsEnumeration;
	@XmlElement(name = "HoldingsChronology")
	protected HoldingsChronology holdingsChronology;
	// Ext is written after the enumeration and the chronology, following propOrder.
	@XmlElement(name = "Ext")
	protected Ext ext;

	/**
	 * Gets the value of the holdingsEnumeration property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link HoldingsEnumeration }
	 *     
	 */
	public HoldingsEnumeration getHoldingsEnumeration() {
		// This may return null if HoldingsEnumeration was absent.
		return holdingsEnumeration;
	}

	/**
	 * Sets the value of the holdingsEnumeration property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link HoldingsEnumeration }
	 *     
	 */
	public void setHoldingsEnumeration(HoldingsEnumeration value) {
		this.holdingsEnumeration = value;
	}

	/**
	 * Gets the value of the holdingsChronology property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link HoldingsChronology }
	 *     
	 */
	public HoldingsChronology getHoldingsChronology() {
		return holdingsChronology;
	}

	/**
	 * Sets the value of the holdingsChronology property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link HoldingsChronology }
	 *     
	 */
	public void setHoldingsChronology(HoldingsChronology value) {
		this.holdingsChronology = value;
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
