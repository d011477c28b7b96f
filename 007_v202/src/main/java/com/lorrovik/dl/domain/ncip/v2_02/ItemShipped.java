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
 * propOrder sets the output sequence. Here requestId and itemId come before userId, which differs
 * from the order used in ItemRequestCancelled.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "initiationHeader", "requestId", "itemId", "userId", "dateShipped",
		"shippingInformation", "itemOptionalFields", "userOptionalFields", "ext" })
@XmlRootElement(name = "ItemShipped")
public class ItemShipped {

	@XmlElement(name = "InitiationHeader")
	protected InitiationHeader initiationHeader;
	@XmlElement(name = "RequestId")
	protected RequestId requestId;
	@XmlElement(name = "ItemId")
	protected ItemId itemId;
	// Optional in this message, unlike ItemRequestCancelled, where UserId is required.
	@XmlElement(name = "UserId")
	protected UserId userId;
	// Marked required, but the field is still nullable in Java. Adapter1 converts between
	// LocalDateTime and its String xs:dateTime form.
	@XmlElement(name = "DateShipped", required = true, type = String.class)
	@XmlJavaTypeAdapter(Adapter1.class)
	@XmlSchemaType(name = "dateTime")
	protected LocalDateTime dateShipped;
	// Required element. A null value is not rejected by the setter, so it must be supplied before
	// marshalling.
	@XmlElement(name = "ShippingInformation", required = true)
	protected ShippingInformation shippingInformation;
	@XmlElement(name = "ItemOptionalFields")
	protected ItemOptionalFields itemOptionalFields;
	@XmlElement(name = "UserOptionalFields")
	protected UserOptionalFields userOptionalFields;
	@XmlElement(name = "Ext")
	protected Ext ext;

	/**
	 * Gets the value of the initiationHeader property.
	 * 
	 * @return possible object is {@link InitiationHeader }
	 * 
	 */
	public InitiationHeader getInitiationHeader() {
		return initiationHeader;
	}

	/**
	 * Sets the value of the initiationHeader property.
	 * 
	 * @param value allowed object is {@link InitiationHeader }
	 * 
	 */
	public void setInitiationHeader(InitiationHeader value) {
		this.initiationHeader = value;
	}

	/**
	 * Gets the value of the requestId property.
	 * 
	 * @return possible object is {@link RequestId }
	 * 
	 */
	public RequestId getRequestId() {
		return requestId;
	}

	/**
	 * Sets the value of the requestId property.
	 * 
	 * @param value allowed object is {@link RequestId }
	 * 
	 */
	public void setRequestId(RequestId value) {
		this.requestId = value;
	}

	/**
	 * Gets the value of the itemId property.
	 * 
	 * @return possible object is {@link ItemId }
	 * 
	 */
	public ItemId getItemId() {
		return itemId;
	}

	/**
	 * Sets the value of the itemId property.
	 * 
	 * @param value allowed object is {@link ItemId }
	 * 
	 */
	public void setItemId(ItemId value) {
		this.itemId = value;
	}

	/**
	 * Gets the value of the userId property.
	 * 
	 * @return possible object is {@link UserId }
	 * 
	 */
	public UserId getUserId() {
		return userId;
	}

	/**
	 * Sets the value of the userId property.
	 * 
	 * @param value allowed object is {@link UserId }
	 * 
	 */
	public void setUserId(UserId value) {
		this.userId = value;
	}

	/**
	 * Gets the value of the dateShipped property.
	 * 
	 * @return possible object is {@link LocalDateTime }
	 * 
	 */
	public LocalDateTime getDateShipped() {
		return dateShipped;
	}

	/**
	 * Sets the value of the dateShipped property.
	 * 
	 * @param value allowed object is {@link LocalDateTime }
	 * 
	 */
	public void setDateShipped(LocalDateTime value) {
		this.dateShipped = value;
	}

	/**
	 * Gets the value of the shippingInformation property.
	 * 
	 * @return possible object is {@link ShippingInformation }
	 * 
	 */
	public ShippingInformation getShippingInformation() {
		return shippingInformation;
	}

	/**
	 * Sets the value of the shippingInformation property.
	 * 
	 * @param value allowed object is {@link ShippingInformation }
	 * 
	 */
	public void setShippingInformation(ShippingInformation value) {
		this.shippingInformation = value;
	}

	/**
	 * Gets the value of the itemOptionalFields property.
	 * 
	 * @return possible object is {@link ItemOptionalFields }
	 * 
	 */
	public ItemOptionalFields getItemOptionalFields() {
		return itemOptionalFields;
	}

	/**
	 * Sets the value of the itemOptionalFields property.
	 * 
	 * @param value allowed object is {@link ItemOptionalFields }
	 * 
	 */
	public void setItemOptionalFields(ItemOptionalFields value) {
		this.itemOptionalFields = value;
	}

	/**
	 * Gets the value of the userOptionalFields property.
	 * 
	 * @return possible object is {@link UserOptionalFields }
	 * 
	 */
	public UserOptionalFields getUserOptionalFields() {
		return userOptionalFields;
	}

	/**
	 * Sets the value of the userOptionalFields property.
	 * 
	 * @param value allowed object is {@link UserOptionalFields }
	 * 
	 */
	public void setUserOptionalFields(UserOptionalFields value) {
		this.userOptionalFields = value;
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
