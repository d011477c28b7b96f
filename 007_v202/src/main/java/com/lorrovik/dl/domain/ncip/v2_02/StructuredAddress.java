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
 *         &lt;element ref="{http://www.niso.org/2008/ncip}Line1" minOccurs="0"/>
 *         &lt;element ref="{http://www.niso.org/2008/ncip}Line2" minOccurs="0"/>
 *         &lt;element ref="{http://www.niso.org/2008/ncip}LocationWithinBuilding" minOccurs="0"/>
 *         &lt;element ref="{http://www.niso.org/2008/ncip}HouseName" minOccurs="0"/>
 *         &lt;element ref="{http://www.niso.org/2008/ncip}Street" minOccurs="0"/>
 *         &lt;element ref="{http://www.niso.org/2008/ncip}PostOfficeBox" minOccurs="0"/>
 *         &lt;element ref="{http://www.niso.org/2008/ncip}District" minOccurs="0"/>
 *         &lt;element ref="{http://www.niso.org/2008/ncip}Locality" minOccurs="0"/>
 *         &lt;element ref="{http://www.niso.org/2008/ncip}Region" minOccurs="0"/>
 *         &lt;element ref="{http://www.niso.org/2008/ncip}Country" minOccurs="0"/>
 *         &lt;element ref="{http://www.niso.org/2008/ncip}PostalCode" minOccurs="0"/>
 *         &lt;element ref="{http://www.niso.org/2008/ncip}CareOf" minOccurs="0"/>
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
	"line1", "line2", "locationWithinBuilding", "houseName", "street", "postOfficeBox", "district", "locality", "region", "country", "postalCode", "careOf", "ext"})
@XmlRootElement(name = "StructuredAddress")
public class StructuredAddress {

	// Every address part is an optional plain string. An absent element stays null, while an empty
	// element becomes an empty string, so callers must treat the two cases differently.
	@XmlElement(name = "Line1")
	protected String line1;
	// Line1 and Line2 are separate fields, not a list, so a third free-form line has nowhere to
	// go.
	@XmlElement(name = "Line2")
	protected String line2;
	@XmlElement(name = "LocationWithinBuilding")
	protected String locationWithinBuilding;
	// The field order here mirrors propOrder, which sets the output sequence from Line1 through
	// CareOf and then Ext. Reordering propOrder changes the XML that other agents receive.
	@XmlElement(name = "HouseName")
	protected String houseName;
	@XmlElement(name = "Street")
	protected String street;
	@XmlElement(name = "PostOfficeBox")
	protected String postOfficeBox;
	@XmlElement(name = "District")
	protected String district;
	@XmlElement(name = "Locality")
	protected String locality;
	@XmlElement(name = "Region")
	protected String region;
	// Country is kept as free text, and this class applies no code format or validation to it.
	@XmlElement(name = "Country")
	protected String country;
	// PostalCode is a String, so leading zeros and letters survive a round trip.
	@XmlElement(name = "PostalCode")
	protected String postalCode;
	@XmlElement(name = "CareOf")
	protected String careOf;
	// Ext must stay last in propOrder to match the schema sequence.
	@XmlElement(name = "Ext")
	protected Ext ext;

	/**
	 * Gets the value of the line1 property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getLine1() {
		return line1;
	}

	/**
	 * Sets the value of the line1 property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setLine1(String value) {
		this.line1 = value;
	}

	/**
	 * Gets the value of the line2 property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getLine2() {
		return line2;
	}

	/**
	 * Sets the value of the line2 property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setLine2(String value) {
		this.line2 = value;
	}

	/**
	 * Gets the value of the locationWithinBuilding property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getLocationWithinBuilding() {
		return locationWithinBuilding;
	}

	/**
	 * Sets the value of the locationWithinBuilding property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setLocationWithinBuilding(String value) {
		this.locationWithinBuilding = value;
	}

	/**
	 * Gets the value of the houseName property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getHouseName() {
		return houseName;
	}

	/**
	 * Sets the value of the houseName property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setHouseName(String value) {
		this.houseName = value;
	}

	/**
	 * Gets the value of the street property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getStreet() {
		return street;
	}

	/**
	 * Sets the value of the street property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setStreet(String value) {
		this.street = value;
	}

	/**
	 * Gets the value of the postOfficeBox property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getPostOfficeBox() {
		return postOfficeBox;
	}

	/**
	 * Sets the value of the postOfficeBox property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setPostOfficeBox(String value) {
		this.postOfficeBox = value;
	}

	/**
	 * Gets the value of the district property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getDistrict() {
		return district;
	}

	/**
	 * Sets the value of the district property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setDistrict(String value) {
		this.district = value;
	}

	/**
	 * Gets the value of the locality property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getLocality() {
		return locality;
	}

	/**
	 * Sets the value of the locality property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setLocality(String value) {
		this.locality = value;
	}

	/**
	 * Gets the value of the region property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getRegion() {
		return region;
	}

	/**
	 * Sets the value of the region property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setRegion(String value) {
		this.region = value;
	}

	/**
	 * Gets the value of the country property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getCountry() {
		return country;
	}

	/**
	 * Sets the value of the country property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setCountry(String value) {
		this.country = value;
	}

	/**
	 * Gets the value of the postalCode property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getPostalCode() {
		return postalCode;
	}

	/**
	 * Sets the value of the postalCode property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setPostalCode(String value) {
		this.postalCode = value;
	}

	/**
	 * Gets the value of the careOf property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getCareOf() {
		return careOf;
	}

	/**
	 * Sets the value of the careOf property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setCareOf(String value) {
		this.careOf = value;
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
