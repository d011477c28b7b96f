package com.lorrovik.dl.domain.invoicehandling.receive.sf1590_d_1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;

/**
 * Indeholder information til routing af besked. 
 * 
 * <p>Java class for RuteType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RuteType", namespace = "http://kombit.dk/xml/schemas/kontekst/2017/01/01/", propOrder = {

})
public class RuteType implements Serializable {

	// Changing the route fields requires bumping this to keep serialized forms apart.
	private static final long serialVersionUID = 1L;

	// Three of the four routing fields are required by the schema. Only the receiving IT system
	// instance is optional and can legitimately be absent.
	@XmlElement(name = "AfsenderOrganisation", required = true)
	protected String afsenderOrganisation;
	@XmlElement(name = "AfsenderItSystemInstans", required = true)
	protected String afsenderItSystemInstans;
	@XmlElement(name = "ModtagerOrganisation", required = true)
	protected String modtagerOrganisation;
	@XmlElement(name = "ModtagerItSystemInstans")
	protected String modtagerItSystemInstans;

	/**
	 * Gets the value of the afsenderOrganisation property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAfsenderOrganisation() {
		return afsenderOrganisation;
	}

	/**
	 * Sets the value of the afsenderOrganisation property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setAfsenderOrganisation(String value) {
		this.afsenderOrganisation = value;
	}

	/**
	 * Gets the value of the afsenderItSystemInstans property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAfsenderItSystemInstans() {
		return afsenderItSystemInstans;
	}

	/**
	 * Sets the value of the afsenderItSystemInstans property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setAfsenderItSystemInstans(String value) {
		this.afsenderItSystemInstans = value;
	}

	/**
	 * Gets the value of the modtagerOrganisation property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getModtagerOrganisation() {
		return modtagerOrganisation;
	}

	/**
	 * Sets the value of the modtagerOrganisation property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setModtagerOrganisation(String value) {
		this.modtagerOrganisation = value;
	}

	/**
	 * Gets the value of the modtagerItSystemInstans property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getModtagerItSystemInstans() {
		return modtagerItSystemInstans;
	}

	/**
	 * Sets the value of the modtagerItSystemInstans property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setModtagerItSystemInstans(String value) {
		this.modtagerItSystemInstans = value;
	}

	// All four routing strings take part. Two routes are equal only when every field matches or is
	// null on both sides. Subclasses never compare equal.
	@Override
	public boolean equals(Object object) {
		if ((object == null) || (this.getClass() != object.getClass())) {
			return false;
		}
		if (this == object) {
			return true;
		}
		final RuteType that = ((RuteType) object);
		{
			String lhsAfsenderOrganisation;
			lhsAfsenderOrganisation = this.getAfsenderOrganisation();
			String rhsAfsenderOrganisation;
			rhsAfsenderOrganisation = that.getAfsenderOrganisation();
			if (this.afsenderOrganisation != null) {
				if (that.afsenderOrganisation == null) {
					return false;
				}
				if (!lhsAfsenderOrganisation.equals(rhsAfsenderOrganisation)) {
					return false;
				}
			} else {
				if (that.afsenderOrganisation != null) {
					return false;
				}
			}
		}
		{
			String lhsAfsenderItSystemInstans;
			lhsAfsenderItSystemInstans = this.getAfsenderItSystemInstans();
			String rhsAfsenderItSystemInstans;
			rhsAfsenderItSystemInstans = that.getAfsenderItSystemInstans();
			if (this.afsenderItSystemInstans != null) {
				if (that.afsenderItSystemInstans == null) {
					return false;
				}
				if (!lhsAfsenderItSystemInstans.equals(rhsAfsenderItSystemInstans)) {
					return false;
				}
			} else {
				if (that.afsenderItSystemInstans != null) {
					return false;
				}
			}
		}
		{
			String lhsModtagerOrganisation;
			lhsModtagerOrganisation = this.getModtagerOrganisation();
			String rhsModtagerOrganisation;
			rhsModtagerOrganisation = that.getModtagerOrganisation();
			if (this.modtagerOrganisation != null) {
				if (that.modtagerOrganisation == null) {
					return false;
				}
				if (!lhsModtagerOrganisation.equals(rhsModtagerOrganisation)) {
					return false;
				}
			} else {
				if (that.modtagerOrganisation != null) {
					return false;
				}
			}
		}
		{
			String lhsModtagerItSystemInstans;
			lhsModtagerItSystemInstans = this.getModtagerItSystemInstans();
			String rhsModtagerItSystemInstans;
			rhsModtagerItSystemInstans = that.getModtagerItSystemInstans();
			if (this.modtagerItSystemInstans != null) {
				if (that.modtagerItSystemInstans == null) {
					return false;
				}
				if (!lhsModtagerItSystemInstans.equals(rhsModtagerItSystemInstans)) {
					return false;
				}
			} else {
				if (that.modtagerItSystemInstans != null) {
					return false;
				}
			}
		}
		return true;
	}

	// Fields are folded in declaration order, sender before receiver. A route with sender and
	// receiver swapped gets a different hash.
	@Override
	public int hashCode() {
		int currentHashCode = 1;
		{
			currentHashCode *= 31;
			String theAfsenderOrganisation;
			theAfsenderOrganisation = this.getAfsenderOrganisation();
			if (this.afsenderOrganisation != null) {
				currentHashCode += theAfsenderOrganisation.hashCode();
			}
		}
		{
			currentHashCode *= 31;
			String theAfsenderItSystemInstans;
			theAfsenderItSystemInstans = this.getAfsenderItSystemInstans();
			if (this.afsenderItSystemInstans != null) {
				currentHashCode += theAfsenderItSystemInstans.hashCode();
			}
		}
		{
			currentHashCode *= 31;
			String theModtagerOrganisation;
			theModtagerOrganisation = this.getModtagerOrganisation();
			if (this.modtagerOrganisation != null) {
				currentHashCode += theModtagerOrganisation.hashCode();
			}
		}
		{
			currentHashCode *= 31;
			String theModtagerItSystemInstans;
			theModtagerItSystemInstans = this.getModtagerItSystemInstans();
			if (this.modtagerItSystemInstans != null) {
				currentHashCode += theModtagerItSystemInstans.hashCode();
			}
		}
		return currentHashCode;
	}

}
