package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the order of the child elements. It must match the declared schema sequence, or
 * validating readers reject the output.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "initiationHeader", "userId", "requestId", "itemId", "requestType",
		"requestScopeType", "fiscalTransactionInformation", "itemOptionalFields", "userOptionalFields", "ext" })
@XmlRootElement(name = "ItemRequestCancelled")
public class ItemRequestCancelled {

	// Optional element. A null field is simply left out of the output.
	@XmlElement(name = "InitiationHeader")
	protected InitiationHeader initiationHeader;
	// Required in the schema, but the setter accepts null without complaint. Callers must set a
	// value before marshalling to produce a valid document.
	@XmlElement(name = "UserId", required = true)
	protected UserId userId;
	@XmlElement(name = "RequestId")
	protected RequestId requestId;
	@XmlElement(name = "ItemId")
	protected ItemId itemId;
	// Required element. It uses the SchemeValuePair type, the same as requestScopeType.
	@XmlElement(name = "RequestType", required = true)
	protected SchemeValuePair requestType;
	// Optional element that shares the SchemeValuePair type with requestType.
	@XmlElement(name = "RequestScopeType")
	protected SchemeValuePair requestScopeType;
	@XmlElement(name = "FiscalTransactionInformation")
	protected FiscalTransactionInformation fiscalTransactionInformation;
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
	 * Gets the value of the requestType property.
	 * 
	 * @return possible object is {@link SchemeValuePair }
	 * 
	 */
	public SchemeValuePair getRequestType() {
		return requestType;
	}

	/**
	 * Sets the value of the requestType property.
	 * 
	 * @param value allowed object is {@link SchemeValuePair }
	 * 
	 */
	public void setRequestType(SchemeValuePair value) {
		this.requestType = value;
	}

	/**
	 * Gets the value of the requestScopeType property.
	 * 
	 * @return possible object is {@link SchemeValuePair }
	 * 
	 */
	public SchemeValuePair getRequestScopeType() {
		return requestScopeType;
	}

	/**
	 * Sets the value of the requestScopeType property.
	 * 
	 * @param value allowed object is {@link SchemeValuePair }
	 * 
	 */
	public void setRequestScopeType(SchemeValuePair value) {
		this.requestScopeType = value;
	}

	/**
	 * Gets the value of the fiscalTransactionInformation property.
	 * 
	 * @return possible object is {@link FiscalTransactionInformation }
	 * 
	 */
	public FiscalTransactionInformation getFiscalTransactionInformation() {
		return fiscalTransactionInformation;
	}

	/**
	 * Sets the value of the fiscalTransactionInformation property.
	 * 
	 * @param value allowed object is {@link FiscalTransactionInformation }
	 * 
	 */
	public void setFiscalTransactionInformation(FiscalTransactionInformation value) {
		this.fiscalTransactionInformation = value;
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
