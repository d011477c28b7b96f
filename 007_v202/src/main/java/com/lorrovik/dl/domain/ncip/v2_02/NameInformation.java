/*
 * Binds a NameInformation element holding any number of OrganizationNameInformation entries, an
 * optional PersonalNameInformation and an optional Ext, written in that order.
 */
package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "organizationNameInformations", "personalNameInformation", "ext" })
@XmlRootElement(name = "NameInformation")
public class NameInformation {

	// No setter exists for this list. getOrganizationNameInformations creates it on the first call
	// and hands back the live list, so entries are added there.
	@XmlElement(name = "OrganizationNameInformation")
	protected List<OrganizationNameInformation> organizationNameInformations;
	@XmlElement(name = "PersonalNameInformation")
	protected PersonalNameInformation personalNameInformation;
	@XmlElement(name = "Ext")
	protected Ext ext;

	public List<OrganizationNameInformation> getOrganizationNameInformations() {
		if (organizationNameInformations == null) {
			organizationNameInformations = new ArrayList<OrganizationNameInformation>();
		}
		return this.organizationNameInformations;
	}

	public PersonalNameInformation getPersonalNameInformation() {
		return personalNameInformation;
	}

	// Stores the reference as given, and null leaves the PersonalNameInformation element out of
	// the output.
	public void setPersonalNameInformation(PersonalNameInformation value) {
		this.personalNameInformation = value;
	}

	public Ext getExt() {
		return ext;
	}

	public void setExt(Ext value) {
		this.ext = value;
	}

}
