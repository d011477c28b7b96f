/*
 * Holds two required XML elements, a company number string and an instance UUID, for JAXB binding,
 * with value-based equality. JAXB fills and reads the fields directly. The adapter converts the
 * UUID to and from its text form. equals and hashCode both compare the two fields null-safely, so
 * equal objects always hash alike.
 */
package com.lorrovik.dl.domain.invoicehandling.receive.sf1590_d_1;

import com.lorrovik.dl.auto.xml.adapter.UUIDAdapter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.io.Serializable;
import java.util.UUID;

/**
 * Field access lets JAXB bypass the getters and setters. propOrder must name the Java fields, so
 * renaming a field means updating this list too, and it fixes the element order on output.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OprettetAfStrukturType", propOrder = { "virksomhedCVRNummer", "itSystemInstansIdentifikation" })
public class OprettetAfStrukturType implements Serializable {
	// Keeps the serialized form compatible only while the field set is unchanged.
	private static final long serialVersionUID = 1L;

	@XmlElement(name = "VirksomhedCVRNummer", required = true)
	protected String virksomhedCVRNummer;
	// The type attribute tells JAXB the element is text, and the adapter maps between that text
	// and the UUID field.
	@XmlElement(name = "ItSystemInstansIdentifikation", required = true, type = String.class)
	@XmlJavaTypeAdapter(UUIDAdapter.class)
	protected UUID itSystemInstansIdentifikation;

	/**
	 * Gets the value of the virksomhedCVRNummer property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getVirksomhedCVRNummer() {
		return virksomhedCVRNummer;
	}

	/**
	 * Sets the value of the virksomhedCVRNummer property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setVirksomhedCVRNummer(String value) {
		this.virksomhedCVRNummer = value;
	}

	/**
	 * Gets the value of the itSystemInstansIdentifikation property.
	 * 
	 * @return possible object is {@link UUID }
	 * 
	 */
	public UUID getItSystemInstansIdentifikation() {
		return itSystemInstansIdentifikation;
	}

	/**
	 * Sets the value of the itSystemInstansIdentifikation property.
	 * 
	 * @param value allowed object is {@link UUID }
	 * 
	 */
	public void setItSystemInstansIdentifikation(UUID value) {
		this.itSystemInstansIdentifikation = value;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object object) {
		// Comparing getClass instead of using instanceof means no subclass instance ever equals a
		// base instance, which keeps equals symmetric.
		if ((object == null) || (this.getClass() != object.getClass()))
			return false;
		if (this == object)
			return true;
		OprettetAfStrukturType that = ((OprettetAfStrukturType) object);
		{
			String lhsVirksomhedCVRNummer;
			lhsVirksomhedCVRNummer = this.getVirksomhedCVRNummer();
			String rhsVirksomhedCVRNummer;
			rhsVirksomhedCVRNummer = that.getVirksomhedCVRNummer();
			// Both null counts as equal, and exactly one null counts as unequal, so the equals
			// call below never sees a null receiver.
			if (this.virksomhedCVRNummer != null) {
				if (that.virksomhedCVRNummer == null) {
					return false;
				}
				if (!lhsVirksomhedCVRNummer.equals(rhsVirksomhedCVRNummer)) {
					return false;
				}
			} else {
				if (that.virksomhedCVRNummer != null) {
					return false;
				}
			}
		}
		{
			UUID lhsItSystemInstansIdentifikation;
			lhsItSystemInstansIdentifikation = this.getItSystemInstansIdentifikation();
			UUID rhsItSystemInstansIdentifikation;
			rhsItSystemInstansIdentifikation = that.getItSystemInstansIdentifikation();
			if (this.itSystemInstansIdentifikation != null) {
				if (that.itSystemInstansIdentifikation == null) {
					return false;
				}
				if (!lhsItSystemInstansIdentifikation.equals(rhsItSystemInstansIdentifikation)) {
					return false;
				}
			} else {
				if (that.itSystemInstansIdentifikation != null) {
					return false;
				}
			}
		}
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// The result is 31*(31*1 + h1) + h2, where a null field adds 0, so with both fields null
		// the result is 961.
		int currentHashCode = 1;
		{
			currentHashCode *= 31;
			String theVirksomhedCVRNummer;
			theVirksomhedCVRNummer = this.getVirksomhedCVRNummer();
			if (this.virksomhedCVRNummer != null) {
				currentHashCode += theVirksomhedCVRNummer.hashCode();
			}
		}
		{
			currentHashCode *= 31;
			UUID theItSystemInstansIdentifikation;
			theItSystemInstansIdentifikation = this.getItSystemInstansIdentifikation();
			if (this.itSystemInstansIdentifikation != null) {
				currentHashCode += theItSystemInstansIdentifikation.hashCode();
			}
		}
		return currentHashCode;
	}

}
