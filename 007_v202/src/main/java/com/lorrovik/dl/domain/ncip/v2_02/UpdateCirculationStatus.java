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
 *         &lt;element ref="{http://www.niso.org/2008/ncip}InitiationHeader" minOccurs="0"/>
 *         &lt;element ref="{http://www.niso.org/2008/ncip}MandatedAction" minOccurs="0"/>
 *         &lt;element ref="{http://www.niso.org/2008/ncip}ItemId"/>
 *         &lt;element ref="{http://www.niso.org/2008/ncip}CirculationStatus"/>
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
	"initiationHeader", "mandatedAction", "itemId", "circulationStatus", "ext"})
@XmlRootElement(name = "UpdateCirculationStatus")
public class UpdateCirculationStatus {

	// InitiationHeader and MandatedAction are optional and precede the two required elements.
	@XmlElement(name = "InitiationHeader")
	protected InitiationHeader initiationHeader;
	@XmlElement(name = "MandatedAction")
	protected MandatedAction mandatedAction;
	// ItemId is marked required, but that is enforced only when marshalling against the schema
	// with validation turned on.
	@XmlElement(name = "ItemId", required = true)
	protected ItemId itemId;
	// CirculationStatus is required and uses SchemeValuePair, so its value is paired with a
	// scheme.
	@XmlElement(name = "CirculationStatus", required = true)
	protected SchemeValuePair circulationStatus;
	// Ext is optional and comes last in the sequence.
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
	 * Gets the value of the mandatedAction property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link MandatedAction }
	 *     
	 */
	public MandatedAction getMandatedAction() {
		return mandatedAction;
	}

	/**
	 * Sets the value of the mandatedAction property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link MandatedAction }
	 *     
	 */
	public void setMandatedAction(MandatedAction value) {
		this.mandatedAction = value;
	}

	/**
	 * Gets the value of the itemId property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link ItemId }
	 *     
	 */
	public ItemId getItemId() {
		return itemId;
	}

	/**
	 * Sets the value of the itemId property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link ItemId }
	 *     
	 */
	public void setItemId(ItemId value) {
		this.itemId = value;
	}

	/**
	 * Gets the value of the circulationStatus property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link SchemeValuePair }
	 *     
	 */
	public SchemeValuePair getCirculationStatus() {
		return circulationStatus;
	}

	/**
	 * Sets the value of the circulationStatus property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link SchemeValuePair }
	 *     
	 */
	public void setCirculationStatus(SchemeValuePair value) {
		this.circulationStatus = value;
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
