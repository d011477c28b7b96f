/*
 * Binds a PhysicalAddress element made of an unstructured or structured address, a required
 * address type and an optional Ext.
 */
package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * propOrder puts the address type after both address forms, so when marshalled the type element
 * follows whichever address is present.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "unstructuredAddress", "structuredAddress", "physicalAddressType", "ext" })
@XmlRootElement(name = "PhysicalAddress")
public class PhysicalAddress {

	// Both address forms are optional and independent here, and nothing stops both or neither from
	// being set.
	@XmlElement(name = "UnstructuredAddress")
	protected UnstructuredAddress unstructuredAddress;
	@XmlElement(name = "StructuredAddress")
	protected StructuredAddress structuredAddress;
	// This field is marked required for the schema, yet the setter accepts null, which leaves the
	// element out.
	@XmlElement(name = "PhysicalAddressType", required = true)
	protected SchemeValuePair physicalAddressType;
	@XmlElement(name = "Ext")
	protected Ext ext;

	public UnstructuredAddress getUnstructuredAddress() {
		return unstructuredAddress;
	}

	public void setUnstructuredAddress(UnstructuredAddress value) {
		this.unstructuredAddress = value;
	}

	public StructuredAddress getStructuredAddress() {
		return structuredAddress;
	}

	public void setStructuredAddress(StructuredAddress value) {
		this.structuredAddress = value;
	}

	public SchemeValuePair getPhysicalAddressType() {
		return physicalAddressType;
	}

	public void setPhysicalAddressType(SchemeValuePair value) {
		this.physicalAddressType = value;
	}

	public Ext getExt() {
		return ext;
	}

	public void setExt(Ext value) {
		this.ext = value;
	}

}
