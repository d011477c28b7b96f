package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Consists of an unstructured set and/or structured set of holdings data (such as chronology, enumeration and/or summary holdings).
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
	"unstructuredHoldingsData",
	"structuredHoldingsDatas",
	"ext"
})
@XmlRootElement(name = "HoldingsInformation")
public class HoldingsInformation {

	// Free-text holdings, which may sit alongside or instead of the structured entries below.
	@XmlElement(name = "UnstructuredHoldingsData")
	protected String unstructuredHoldingsData;
	// Repeatable structured entries, each bound to one StructuredHoldingsData element.
	@XmlElement(name = "StructuredHoldingsData")
	protected List<StructuredHoldingsData> structuredHoldingsDatas;
	// Optional extension block, written last.
	@XmlElement(name = "Ext")
	protected Ext ext;

	/**
	 * Gets the value of the unstructuredHoldingsData property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getUnstructuredHoldingsData() {
		return unstructuredHoldingsData;
	}

	/**
	 * Sets the value of the unstructuredHoldingsData property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setUnstructuredHoldingsData(String value) {
		this.unstructuredHoldingsData = value;
	}

	/**
	 * Gets the value of the structuredHoldingsDatas property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the structuredHoldingsDatas property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getStructuredHoldingsDatas().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link StructuredHoldingsData }
	 * 
	 * 
	 */
	public List<StructuredHoldingsData> getStructuredHoldingsDatas() {
		// Created on first access; no entries means no StructuredHoldingsData elements are
		// written.
		if (structuredHoldingsDatas == null) {
			structuredHoldingsDatas = new ArrayList<StructuredHoldingsData>();
		}
		return this.structuredHoldingsDatas;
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
