package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * A reference to a previously established fiscal transaction.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
	"agencyId",
	"fiscalTransactionIdentifierValue",
	"ext"
})
@XmlRootElement(name = "FiscalTransactionReferenceId")
public class FiscalTransactionReferenceId {

	// Marked required, so a schema-valid document always carries an agency id; this class itself
	// does not reject null.
	@XmlElement(name = "AgencyId", required = true)
	protected SchemeValuePair agencyId;
	// Also required; the agency id and this value together name the transaction.
	@XmlElement(name = "FiscalTransactionIdentifierValue", required = true)
	protected String fiscalTransactionIdentifierValue;
	// Optional, and the only field here the schema lets be absent.
	@XmlElement(name = "Ext")
	protected Ext ext;

	/**
	 * Gets the value of the agencyId property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link SchemeValuePair }
	 *     
	 */
	public SchemeValuePair getAgencyId() {
		return agencyId;
	}

	/**
	 * Sets the value of the agencyId property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link SchemeValuePair }
	 *     
	 */
	public void setAgencyId(SchemeValuePair value) {
		this.agencyId = value;
	}

	/**
	 * Gets the value of the fiscalTransactionIdentifierValue property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getFiscalTransactionIdentifierValue() {
		return fiscalTransactionIdentifierValue;
	}

	/**
	 * Sets the value of the fiscalTransactionIdentifierValue property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setFiscalTransactionIdentifierValue(String value) {
		this.fiscalTransactionIdentifierValue = value;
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
