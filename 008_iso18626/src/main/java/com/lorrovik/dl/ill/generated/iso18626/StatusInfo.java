package com.lorrovik.dl.ill.generated.iso18626;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.io.Serializable;
import java.util.Calendar;

/**
 * <p>
 * A Java class that contains message Status.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "status", "expectedDeliveryDate", "dueDate", "lastChange" })
@XmlRootElement(name = "statusInfo")
public class StatusInfo implements Serializable {
	// Field access binds these fields directly; propOrder fixes the XML element order as status,
	// expectedDeliveryDate, dueDate, lastChange.
	private static final long serialVersionUID = 1L;
	// Marked required in the schema, but the setter still accepts null; nothing here checks it
	// before marshalling.
	@XmlElement(required = true)
	@XmlSchemaType(name = "string")
	protected TypeStatus status;
	// Written as a dateTime string through Adapter1. When the field is null the element is left
	// out, since it is not required.
	@XmlElement(type = String.class)
	@XmlJavaTypeAdapter(value = Adapter1.class)
	@XmlSchemaType(name = "dateTime")
	protected Calendar expectedDeliveryDate;
	@XmlElement(type = String.class)
	@XmlJavaTypeAdapter(value = Adapter1.class)
	@XmlSchemaType(name = "dateTime")
	protected Calendar dueDate;
	// Required like status, and also converted by Adapter1; leaving it null gives output that does
	// not satisfy the schema.
	@XmlElement(required = true, type = String.class)
	@XmlJavaTypeAdapter(value = Adapter1.class)
	@XmlSchemaType(name = "dateTime")
	protected Calendar lastChange;

	/**
	 * Gets the value of the status property.
	 * 
	 * @return possible object is {@link TypeStatus }
	 * 
	 */
	public TypeStatus getStatus() {
		return status;
	}

	/**
	 * Sets the value of the status property.
	 * 
	 * @param value allowed object is {@link TypeStatus }
	 * 
	 */
	public void setStatus(TypeStatus value) {
		this.status = value;
	}

	/**
	 * Gets the value of the expectedDeliveryDate property.
	 * 
	 * @return possible object is {@link Calendar }
	 * 
	 */
	public Calendar getExpectedDeliveryDate() {
		return expectedDeliveryDate;
	}

	/**
	 * Sets the value of the expectedDeliveryDate property.
	 * 
	 * @param value allowed object is {@link Calendar }
	 * 
	 */
	public void setExpectedDeliveryDate(Calendar value) {
		this.expectedDeliveryDate = value;
	}

	/**
	 * Gets the value of the dueDate property.
	 * 
	 * @return possible object is {@link Calendar }
	 * 
	 */
	public Calendar getDueDate() {
		return dueDate;
	}

	/**
	 * Sets the value of the dueDate property.
	 * 
	 * @param value allowed object is {@link Calendar }
	 * 
	 */
	public void setDueDate(Calendar value) {
		this.dueDate = value;
	}

	/**
	 * Gets the value of the lastChange property.
	 * 
	 * @return possible object is {@link Calendar }
	 * 
	 */
	public Calendar getLastChange() {
		return lastChange;
	}

	/**
	 * Sets the value of the lastChange property.
	 * 
	 * @param value allowed object is {@link Calendar }
	 * 
	 */
	public void setLastChange(Calendar value) {
		this.lastChange = value;
	}

}
