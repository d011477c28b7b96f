package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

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
 *         &lt;element ref="{http://www.niso.org/2008/ncip}UnstructuredHoldingsData" minOccurs="0"/>
 *         &lt;element ref="{http://www.niso.org/2008/ncip}StructuredHoldingsData" maxOccurs="unbounded" minOccurs="0"/>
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
	"unstructuredHoldingsData", "structuredHoldingsDatas", "ext"})
@XmlRootElement(name = "SummaryHoldingsInformation")
public class SummaryHoldingsInformation {

	// Unstructured text and the structured list may both be present. This class does not make them
	// exclusive.
	@XmlElement(name = "UnstructuredHoldingsData")
	protected String unstructuredHoldingsData;
	// Each repeated StructuredHoldingsData element becomes one entry in this list, in document
	// order. The field stays null until the getter runs or unmarshalling adds an entry.
	@XmlElement(name = "StructuredHoldingsData")
	protected List<StructuredHoldingsData> structuredHoldingsDatas;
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
		// The list is created on first access, so callers never get null. An empty list marshals
		// to no elements at all.
		if (structuredHoldingsDatas == null) {
			// Calling the getter on an instance that was never filled stores an empty list in the
			// field, so reading the field afterwards is no longer null.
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
