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
 *         &lt;element ref="{http://www.niso.org/2008/ncip}ShippingInstructions" minOccurs="0"/>
 *         &lt;element ref="{http://www.niso.org/2008/ncip}ShippingNote" minOccurs="0"/>
 *         &lt;element ref="{http://www.niso.org/2008/ncip}ElectronicAddress" minOccurs="0"/>
 *         &lt;element ref="{http://www.niso.org/2008/ncip}PhysicalAddress" minOccurs="0"/>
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
	"shippingInstructions", "shippingNote", "electronicAddress", "physicalAddress", "ext"})
@XmlRootElement(name = "ShippingInformation")
public class ShippingInformation {

	// Field access is used, so JAXB reads and writes these fields directly and the setters are
	// bypassed during unmarshalling. Element order on output follows propOrder, not the order of
	// declaration.
	@XmlElement(name = "ShippingInstructions")
	protected String shippingInstructions;
	// Each element here is optional, so any field may be null after unmarshalling, and a null
	// field is left out of the XML.
	@XmlElement(name = "ShippingNote")
	protected String shippingNote;
	// ElectronicAddress and PhysicalAddress are separate optional elements. Nothing in this class
	// prevents both from being set, or neither.
	@XmlElement(name = "ElectronicAddress")
	protected ElectronicAddress electronicAddress;
	@XmlElement(name = "PhysicalAddress")
	protected PhysicalAddress physicalAddress;
	// Ext is the extension point and comes last in the sequence. Renaming this field means
	// changing the matching propOrder entry as well, or the JAXB context will fail to build.
	@XmlElement(name = "Ext")
	protected Ext ext;

	/**
	 * Gets the value of the shippingInstructions property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getShippingInstructions() {
		// This may return null when ShippingInstructions was absent from the input.
		return shippingInstructions;
	}

	/**
	 * Sets the value of the shippingInstructions property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setShippingInstructions(String value) {
		this.shippingInstructions = value;
	}

	/**
	 * Gets the value of the shippingNote property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getShippingNote() {
		return shippingNote;
	}

	/**
	 * Sets the value of the shippingNote property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setShippingNote(String value) {
		this.shippingNote = value;
	}

	/**
	 * Gets the value of the electronicAddress property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link ElectronicAddress }
	 *     
	 */
	public ElectronicAddress getElectronicAddress() {
		return electronicAddress;
	}

	/**
	 * Sets the value of the electronicAddress property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link ElectronicAddress }
	 *     
	 */
	public void setElectronicAddress(ElectronicAddress value) {
		this.electronicAddress = value;
	}

	/**
	 * Gets the value of the physicalAddress property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link PhysicalAddress }
	 *     
	 */
	public PhysicalAddress getPhysicalAddress() {
		return physicalAddress;
	}

	/**
	 * Sets the value of the physicalAddress property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link PhysicalAddress }
	 *     
	 */
	public void setPhysicalAddress(PhysicalAddress value) {
		this.physicalAddress = value;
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
