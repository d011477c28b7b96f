package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.time.LocalDateTime;

/**
 * The order of dateReportedReturned before ext in propOrder fixes the element order on output.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "dateReportedReturned", "ext" })
@XmlRootElement(name = "ItemReportedReturned")
public class ItemReportedReturned {

	// Marked required, yet JAXB still marshals the object when the field is null. The value goes
	// through Adapter1, which converts between LocalDateTime and the String form of xs:dateTime.
	@XmlElement(name = "DateReportedReturned", required = true, type = String.class)
	@XmlJavaTypeAdapter(Adapter1.class)
	@XmlSchemaType(name = "dateTime")
	protected LocalDateTime dateReportedReturned;
	@XmlElement(name = "Ext")
	protected Ext ext;

	/**
	 * Gets the value of the dateReportedReturned property.
	 * 
	 * @return possible object is {@link LocalDateTime }
	 * 
	 */
	public LocalDateTime getDateReportedReturned() {
		return dateReportedReturned;
	}

	/**
	 * Sets the value of the dateReportedReturned property.
	 * 
	 * @param value allowed object is {@link LocalDateTime }
	 * 
	 */
	public void setDateReportedReturned(LocalDateTime value) {
		this.dateReportedReturned = value;
	}

	/**
	 * Gets the value of the ext property.
	 * 
	 * @return possible object is {@link Ext }
	 * 
	 */
	public Ext getExt() {
		return ext;
	}

	/**
	 * Sets the value of the ext property.
	 * 
	 * @param value allowed object is {@link Ext }
	 * 
	 */
	public void setExt(Ext value) {
		this.ext = value;
	}

}
