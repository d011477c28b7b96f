package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElements;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Represents a single enumeration level and associated value.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
	"enumerationLevel",
	"enumerationCaption",
	"extsAndEnumerationValues"
})
@XmlRootElement(name = "EnumerationLevelInstance")
public class EnumerationLevelInstance {

	// The schema type is positiveInteger, so the value is meant to be 1 or more; BigInteger places
	// no upper bound on it.
	@XmlElement(name = "EnumerationLevel")
	@XmlSchemaType(name = "positiveInteger")
	protected BigInteger enumerationLevel;
	@XmlElement(name = "EnumerationCaption")
	protected String enumerationCaption;
	// Ext and EnumerationValue elements share one list so their relative order in the document is
	// kept; each entry is either an Ext or a String.
	@XmlElements({
	@XmlElement(name = "Ext", required = true, type = Ext.class),
	@XmlElement(name = "EnumerationValue", required = true, type = String.class)
	})
	protected List<Object> extsAndEnumerationValues;

	/**
	 * Gets the value of the enumerationLevel property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link BigInteger }
	 *     
	 */
	public BigInteger getEnumerationLevel() {
		return enumerationLevel;
	}

	/**
	 * Sets the value of the enumerationLevel property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link BigInteger }
	 *     
	 */
	public void setEnumerationLevel(BigInteger value) {
		this.enumerationLevel = value;
	}

	/**
	 * Gets the value of the enumerationCaption property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getEnumerationCaption() {
		return enumerationCaption;
	}

	/**
	 * Sets the value of the enumerationCaption property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setEnumerationCaption(String value) {
		this.enumerationCaption = value;
	}

	/**
	 * Gets the value of the extsAndEnumerationValues property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the extsAndEnumerationValues property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getExtsAndEnumerationValues().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link Ext }
	 * {@link String }
	 * 
	 * 
	 */
	public List<Object> getExtsAndEnumerationValues() {
		// Callers must check each entry's type with instanceof, since the list is typed as Object.
		if (extsAndEnumerationValues == null) {
			extsAndEnumerationValues = new ArrayList<Object>();
		}
		return this.extsAndEnumerationValues;
	}

}
