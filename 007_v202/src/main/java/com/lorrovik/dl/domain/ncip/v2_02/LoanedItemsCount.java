package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigInteger;

/**
 * propOrder fixes the output order. The two optional qualifiers come before the required count.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "itemUseRestrictionType", "circulationStatus", "loanedItemCountValue", "ext" })
@XmlRootElement(name = "LoanedItemsCount")
public class LoanedItemsCount {

	// Optional qualifier. When null, the element is left out of the output.
	@XmlElement(name = "ItemUseRestrictionType")
	protected SchemeValuePair itemUseRestrictionType;
	// Optional qualifier, also typed SchemeValuePair. A null value omits the element.
	@XmlElement(name = "CirculationStatus")
	protected SchemeValuePair circulationStatus;
	// Required, and constrained by the schema to xs:nonNegativeInteger. The setter itself accepts
	// negative values or null, so the caller must keep the value at zero or above. BigInteger
	// places no upper bound on it.
	@XmlElement(name = "LoanedItemCountValue", required = true)
	@XmlSchemaType(name = "nonNegativeInteger")
	protected BigInteger loanedItemCountValue;
	@XmlElement(name = "Ext")
	protected Ext ext;

	/**
	 * Gets the value of the itemUseRestrictionType property.
	 * 
	 * @return possible object is {@link SchemeValuePair }
	 * 
	 */
	public SchemeValuePair getItemUseRestrictionType() {
		return itemUseRestrictionType;
	}

	/**
	 * Sets the value of the itemUseRestrictionType property.
	 * 
	 * @param value allowed object is {@link SchemeValuePair }
	 * 
	 */
	public void setItemUseRestrictionType(SchemeValuePair value) {
		this.itemUseRestrictionType = value;
	}

	/**
	 * Gets the value of the circulationStatus property.
	 * 
	 * @return possible object is {@link SchemeValuePair }
	 * 
	 */
	public SchemeValuePair getCirculationStatus() {
		return circulationStatus;
	}

	/**
	 * Sets the value of the circulationStatus property.
	 * 
	 * @param value allowed object is {@link SchemeValuePair }
	 * 
	 */
	public void setCirculationStatus(SchemeValuePair value) {
		this.circulationStatus = value;
	}

	/**
	 * Gets the value of the loanedItemCountValue property.
	 * 
	 * @return possible object is {@link BigInteger }
	 * 
	 */
	public BigInteger getLoanedItemCountValue() {
		return loanedItemCountValue;
	}

	/**
	 * Sets the value of the loanedItemCountValue property.
	 * 
	 * @param value allowed object is {@link BigInteger }
	 * 
	 */
	public void setLoanedItemCountValue(BigInteger value) {
		this.loanedItemCountValue = value;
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
