/*
 * Binds one OrganizationNameInformation element that pairs a name type with the name text, plus an
 * optional Ext.
 */
package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "organizationNameType", "organizationName", "ext" })
@XmlRootElement(name = "OrganizationNameInformation")
public class OrganizationNameInformation {

	// Both of these fields are marked required for the schema, but the setters accept null, so
	// callers must set both before marshalling for the output to match the schema.
	@XmlElement(name = "OrganizationNameType", required = true)
	protected SchemeValuePair organizationNameType;
	@XmlElement(name = "OrganizationName", required = true)
	protected String organizationName;
	@XmlElement(name = "Ext")
	protected Ext ext;

	public SchemeValuePair getOrganizationNameType() {
		return organizationNameType;
	}

	public void setOrganizationNameType(SchemeValuePair value) {
		this.organizationNameType = value;
	}

	public String getOrganizationName() {
		return organizationName;
	}

	public void setOrganizationName(String value) {
		this.organizationName = value;
	}

	public Ext getExt() {
		return ext;
	}

	public void setExt(Ext value) {
		this.ext = value;
	}

}
