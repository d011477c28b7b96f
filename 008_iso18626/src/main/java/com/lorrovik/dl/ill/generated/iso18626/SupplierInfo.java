/*
 * Holds one supplier entry of an interlibrary loan message as a JAXB-bound element, read and
 * written through plain getters and setters with no checks. Child elements are marshalled in the
 * propOrder listed on the class, not in field order. The class keeps no state beyond its fields
 * and needs no particular call order.
 */
package com.lorrovik.dl.ill.generated.iso18626;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.io.Serializable;

/**
 * <p>
 * A Java class that contains supplier information.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sortOrder", "supplierCode", "supplierDescription", "bibliographicRecordId", "callNumber", "summaryHoldings", "availabilityNote", })
@XmlRootElement(name = "supplierInfo")
public class SupplierInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	// The XML text is handled as a string and converted through Adapter2 to an Integer, so an
	// absent element leaves this field null rather than zero.
	@XmlElement(type = String.class)
	@XmlJavaTypeAdapter(value = Adapter2.class)
	@XmlSchemaType(name = "integer")
	protected Integer sortOrder;
	// With field access, each unannotated field here binds to an optional child element named
	// after the field. A missing element stays null.
	protected TypeAgencyId supplierCode;
	protected String supplierDescription;
	protected BibliographicRecordId bibliographicRecordId;
	protected String callNumber;
	protected String summaryHoldings;
	protected String availabilityNote;

	/**
	 * Gets the value of the sortOrder property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getSortOrder() {
		// Returns null when sortOrder was not in the parsed XML or was never set.
		return sortOrder;
	}

	/**
	 * Sets the value of the sortOrder property.
	 * 
	 * @param value allowed object is {@link Integer }
	 * 
	 */
	public void setSortOrder(Integer value) {
		this.sortOrder = value;
	}

	// Returns the nested agency identifier as an object; its type and value parts are read through
	// its own getters.
	public TypeAgencyId getSupplierCode() {
		return supplierCode;
	}

	public void setSupplierCode(TypeAgencyId value) {
		this.supplierCode = value;
	}

	public String getSupplierDescription() {
		return supplierDescription;
	}

	public void setSupplierDescription(String value) {
		this.supplierDescription = value;
	}

	public BibliographicRecordId getBibliographicRecordId() {
		return bibliographicRecordId;
	}

	public void setBibliographicRecordId(BibliographicRecordId value) {
		this.bibliographicRecordId = value;
	}

	public String getCallNumber() {
		return callNumber;
	}

	public void setCallNumber(String value) {
		this.callNumber = value;
	}

	public String getSummaryHoldings() {
		return summaryHoldings;
	}

	public void setSummaryHoldings(String value) {
		this.summaryHoldings = value;
	}

	public String getAvailabilityNote() {
		return availabilityNote;
	}

	public void setAvailabilityNote(String value) {
		this.availabilityNote = value;
	}

}
