package com.lorrovik.dl.ill.generated.iso18626;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;

/**
 * <p>
 * Java class for type_agencyId complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_agencyId", propOrder = { "agencyIdType", "agencyIdValue" })
public class TypeAgencyId implements Serializable {

	// Both elements are required and are written in propOrder order: agencyIdType first, then
	// agencyIdValue.
	private static final long serialVersionUID = 1L;

	// Required in the schema, but the setter takes null without a check; the marshalled output is
	// only valid if both fields are set.
	@XmlElement(required = true)
	protected TypeSchemeValuePair agencyIdType;
	@XmlElement(required = true)
	protected String agencyIdValue;

	/**
	 * Gets the value of the agencyIdType property.
	 * 
	 * @return possible object is {@link TypeSchemeValuePair }
	 * 
	 */
	public TypeSchemeValuePair getAgencyIdType() {
		return agencyIdType;
	}

	/**
	 * Sets the value of the agencyIdType property.
	 * 
	 * @param value allowed object is {@link TypeSchemeValuePair }
	 * 
	 */
	public void setAgencyIdType(TypeSchemeValuePair value) {
		this.agencyIdType = value;
	}

	/**
	 * Gets the value of the agencyIdValue property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAgencyIdValue() {
		return agencyIdValue;
	}

	/**
	 * Sets the value of the agencyIdValue property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setAgencyIdValue(String value) {
		this.agencyIdValue = value;
	}

}
