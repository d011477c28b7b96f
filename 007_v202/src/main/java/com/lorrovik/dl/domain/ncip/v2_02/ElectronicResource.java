package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Used to hold a pointer to an electronic resource and/or the actual resource being represented.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
	"referenceToResource",
	"electronicDataFormatType",
	"actualResource",
	"ext"
})
@XmlRootElement(name = "ElectronicResource")
public class ElectronicResource {

	// The reference is held as a plain String and is not checked as a URI here.
	@XmlElement(name = "ReferenceToResource")
	protected String referenceToResource;
	// The format type is a scheme-qualified value, not a free string.
	@XmlElement(name = "ElectronicDataFormatType")
	protected SchemeValuePair electronicDataFormatType;
	// The resource content itself is kept as text in the same element set as the reference; either
	// or both may be null.
	@XmlElement(name = "ActualResource")
	protected String actualResource;
	// Optional extension block, written last per propOrder.
	@XmlElement(name = "Ext")
	protected Ext ext;

	/**
	 * Gets the value of the referenceToResource property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getReferenceToResource() {
		return referenceToResource;
	}

	/**
	 * Sets the value of the referenceToResource property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setReferenceToResource(String value) {
		this.referenceToResource = value;
	}

	/**
	 * Gets the value of the electronicDataFormatType property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link SchemeValuePair }
	 *     
	 */
	public SchemeValuePair getElectronicDataFormatType() {
		return electronicDataFormatType;
	}

	/**
	 * Sets the value of the electronicDataFormatType property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link SchemeValuePair }
	 *     
	 */
	public void setElectronicDataFormatType(SchemeValuePair value) {
		this.electronicDataFormatType = value;
	}

	/**
	 * Gets the value of the actualResource property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getActualResource() {
		return actualResource;
	}

	/**
	 * Sets the value of the actualResource property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setActualResource(String value) {
		this.actualResource = value;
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
