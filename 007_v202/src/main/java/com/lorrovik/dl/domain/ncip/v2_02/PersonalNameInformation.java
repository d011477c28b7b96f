/*
 * Binds a PersonalNameInformation element that can carry a structured name, an unstructured name
 * string, either or both, followed by an optional Ext.
 */
package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "structuredPersonalUserName", "unstructuredPersonalUserName", "ext" })
@XmlRootElement(name = "PersonalNameInformation")
public class PersonalNameInformation {

	// Neither name field is required, and the class does not check that one of them is set. If
	// both are null, the element has no name child.
	@XmlElement(name = "StructuredPersonalUserName")
	protected StructuredPersonalUserName structuredPersonalUserName;
	@XmlElement(name = "UnstructuredPersonalUserName")
	protected String unstructuredPersonalUserName;
	@XmlElement(name = "Ext")
	protected Ext ext;

	public StructuredPersonalUserName getStructuredPersonalUserName() {
		return structuredPersonalUserName;
	}

	public void setStructuredPersonalUserName(StructuredPersonalUserName value) {
		this.structuredPersonalUserName = value;
	}

	public String getUnstructuredPersonalUserName() {
		return unstructuredPersonalUserName;
	}

	// Stores the string as given, with no trimming or checks. Null omits the element.
	public void setUnstructuredPersonalUserName(String value) {
		this.unstructuredPersonalUserName = value;
	}

	public Ext getExt() {
		return ext;
	}

	public void setExt(Ext value) {
		this.ext = value;
	}

}
