/*
 * Binds a Pending element carrying an optional expected-reply date and an optional Ext.
 */
package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.time.LocalDateTime;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "dateOfExpectedReply", "ext" })
@XmlRootElement(name = "Pending")
public class Pending {

	// The date is held as LocalDateTime but appears in the XML as text, converted by Adapter1 in
	// both directions. A null value omits the element.
	@XmlElement(name = "DateOfExpectedReply", type = String.class)
	@XmlJavaTypeAdapter(Adapter1.class)
	@XmlSchemaType(name = "dateTime")
	protected LocalDateTime dateOfExpectedReply;
	@XmlElement(name = "Ext")
	protected Ext ext;

	public LocalDateTime getDateOfExpectedReply() {
		return dateOfExpectedReply;
	}

	// LocalDateTime has no zone or offset, so the value stored here is whatever local time the
	// caller supplies.
	public void setDateOfExpectedReply(LocalDateTime value) {
		this.dateOfExpectedReply = value;
	}

	public Ext getExt() {
		return ext;
	}

	public void setExt(Ext value) {
		this.ext = value;
	}

}
