package com.lorrovik.dl.ill.generated.iso18626;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * <p>
 * Java class for type_costs complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_costs", propOrder = { "currencyCode", "monetaryValue" })
public class TypeCosts implements Serializable {

	private static final long serialVersionUID = 1L;

	// Required, like monetaryValue; both are written in propOrder order with currencyCode first.
	@XmlElement(required = true)
	protected TypeSchemeValuePair currencyCode;
	// BigDecimal keeps the exact decimal text, so a value such as 12.50 is not rounded the way a
	// double would be.
	@XmlElement(required = true)
	protected BigDecimal monetaryValue;

	/**
	 * Gets the value of the currencyCode property.
	 * 
	 * @return possible object is {@link TypeSchemeValuePair }
	 * 
	 */
	public TypeSchemeValuePair getCurrencyCode() {
		return currencyCode;
	}

	/**
	 * Sets the value of the currencyCode property.
	 * 
	 * @param value allowed object is {@link TypeSchemeValuePair }
	 * 
	 */
	public void setCurrencyCode(TypeSchemeValuePair value) {
		this.currencyCode = value;
	}

	/**
	 * Gets the value of the monetaryValue property.
	 * 
	 * @return possible object is {@link BigDecimal }
	 * 
	 */
	public BigDecimal getMonetaryValue() {
		return monetaryValue;
	}

	/**
	 * Sets the value of the monetaryValue property.
	 * 
	 * @param value allowed object is {@link BigDecimal }
	 * 
	 */
	public void setMonetaryValue(BigDecimal value) {
		this.monetaryValue = value;
	}

}
