/*
 * Holds a lookup-request response as a JAXB-bound XML element: a marshaller writes these fields as
 * child elements of a LookupRequestResponse root, in the order fixed by propOrder, and an
 * unmarshaller fills them straight from the XML. Field access means JAXB reads and writes the
 * fields directly, so the getters and setters serve Java callers only and hold no logic. Every
 * single-valued field starts null and stays null unless it is set or present in the input, and a
 * null field produces no element. The dateTime fields cross the XML boundary as text converted by
 * Adapter1, while repeated Problem elements are collected into a list that is created lazily.
 */
package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.math.BigInteger;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * propOrder must list every bound field by its Java name, so renaming or adding a field without
 * updating this list makes JAXB reject the class when a context is built. The empty type name
 * keeps the type anonymous and tied to the root element declared below.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "responseHeader", "requestId", "itemId", "userId", "requestType", "requestScopeType",
		"requestStatusType", "holdQueuePosition", "shippingInformation", "earliestDateNeeded", "needBeforeDate",
		"pickupDate", "pickupLocation", "pickupExpiryDate", "dateOfUserRequest", "dateAvailable",
		"acknowledgedFeeAmount", "paidFeeAmount", "itemOptionalFields", "userOptionalFields", "problems", "ext" })
@XmlRootElement(name = "LookupRequestResponse")
public class LookupRequestResponse {

	@XmlElement(name = "ResponseHeader")
	protected ResponseHeader responseHeader;
	@XmlElement(name = "RequestId")
	protected RequestId requestId;
	@XmlElement(name = "ItemId")
	protected ItemId itemId;
	@XmlElement(name = "UserId")
	protected UserId userId;
	// requestType, requestScopeType and requestStatusType share the SchemeValuePair type, so
	// swapping two of their setters still compiles but writes the values under the wrong elements.
	@XmlElement(name = "RequestType")
	protected SchemeValuePair requestType;
	@XmlElement(name = "RequestScopeType")
	protected SchemeValuePair requestScopeType;
	@XmlElement(name = "RequestStatusType")
	protected SchemeValuePair requestStatusType;
	// The schema type is positiveInteger, but BigInteger and the setter also accept zero or
	// negatives, so callers must keep the value at 1 or more for the output to match the schema.
	@XmlElement(name = "HoldQueuePosition")
	@XmlSchemaType(name = "positiveInteger")
	protected BigInteger holdQueuePosition;
	@XmlElement(name = "ShippingInformation")
	protected ShippingInformation shippingInformation;
	// type = String.class together with Adapter1 means the XML carries text and Adapter1 converts
	// it to and from LocalDateTime. The same pairing repeats on each date field below, so a change
	// to the text form belongs in Adapter1 rather than here.
	@XmlElement(name = "EarliestDateNeeded", type = String.class)
	@XmlJavaTypeAdapter(Adapter1.class)
	@XmlSchemaType(name = "dateTime")
	protected LocalDateTime earliestDateNeeded;
	@XmlElement(name = "NeedBeforeDate", type = String.class)
	@XmlJavaTypeAdapter(Adapter1.class)
	@XmlSchemaType(name = "dateTime")
	protected LocalDateTime needBeforeDate;
	@XmlElement(name = "PickupDate", type = String.class)
	@XmlJavaTypeAdapter(Adapter1.class)
	@XmlSchemaType(name = "dateTime")
	protected LocalDateTime pickupDate;
	@XmlElement(name = "PickupLocation")
	protected SchemeValuePair pickupLocation;
	@XmlElement(name = "PickupExpiryDate", type = String.class)
	@XmlJavaTypeAdapter(Adapter1.class)
	@XmlSchemaType(name = "dateTime")
	protected LocalDateTime pickupExpiryDate;
	@XmlElement(name = "DateOfUserRequest", type = String.class)
	@XmlJavaTypeAdapter(Adapter1.class)
	@XmlSchemaType(name = "dateTime")
	protected LocalDateTime dateOfUserRequest;
	@XmlElement(name = "DateAvailable", type = String.class)
	@XmlJavaTypeAdapter(Adapter1.class)
	@XmlSchemaType(name = "dateTime")
	protected LocalDateTime dateAvailable;
	@XmlElement(name = "AcknowledgedFeeAmount")
	protected AcknowledgedFeeAmount acknowledgedFeeAmount;
	@XmlElement(name = "PaidFeeAmount")
	protected PaidFeeAmount paidFeeAmount;
	@XmlElement(name = "ItemOptionalFields")
	protected ItemOptionalFields itemOptionalFields;
	@XmlElement(name = "UserOptionalFields")
	protected UserOptionalFields userOptionalFields;
	// Each list entry is written as its own Problem element after UserOptionalFields and before
	// Ext. There is no setter, so entries are added through getProblems.
	@XmlElement(name = "Problem")
	protected List<Problem> problems;
	@XmlElement(name = "Ext")
	protected Ext ext;

	public ResponseHeader getResponseHeader() {
		return responseHeader;
	}

	public void setResponseHeader(ResponseHeader value) {
		this.responseHeader = value;
	}

	public RequestId getRequestId() {
		return requestId;
	}

	public void setRequestId(RequestId value) {
		this.requestId = value;
	}

	public ItemId getItemId() {
		return itemId;
	}

	public void setItemId(ItemId value) {
		this.itemId = value;
	}

	public UserId getUserId() {
		return userId;
	}

	public void setUserId(UserId value) {
		this.userId = value;
	}

	public SchemeValuePair getRequestType() {
		return requestType;
	}

	public void setRequestType(SchemeValuePair value) {
		this.requestType = value;
	}

	public SchemeValuePair getRequestScopeType() {
		return requestScopeType;
	}

	public void setRequestScopeType(SchemeValuePair value) {
		this.requestScopeType = value;
	}

	public SchemeValuePair getRequestStatusType() {
		return requestStatusType;
	}

	public void setRequestStatusType(SchemeValuePair value) {
		this.requestStatusType = value;
	}

	public BigInteger getHoldQueuePosition() {
		return holdQueuePosition;
	}

	// Stores the value as given, including null, which drops the HoldQueuePosition element. No
	// range check is made here.
	public void setHoldQueuePosition(BigInteger value) {
		this.holdQueuePosition = value;
	}

	public ShippingInformation getShippingInformation() {
		return shippingInformation;
	}

	public void setShippingInformation(ShippingInformation value) {
		this.shippingInformation = value;
	}

	public LocalDateTime getEarliestDateNeeded() {
		return earliestDateNeeded;
	}

	public void setEarliestDateNeeded(LocalDateTime value) {
		this.earliestDateNeeded = value;
	}

	public LocalDateTime getNeedBeforeDate() {
		return needBeforeDate;
	}

	public void setNeedBeforeDate(LocalDateTime value) {
		this.needBeforeDate = value;
	}

	public LocalDateTime getPickupDate() {
		return pickupDate;
	}

	public void setPickupDate(LocalDateTime value) {
		this.pickupDate = value;
	}

	public SchemeValuePair getPickupLocation() {
		return pickupLocation;
	}

	public void setPickupLocation(SchemeValuePair value) {
		this.pickupLocation = value;
	}

	public LocalDateTime getPickupExpiryDate() {
		return pickupExpiryDate;
	}

	public void setPickupExpiryDate(LocalDateTime value) {
		this.pickupExpiryDate = value;
	}

	public LocalDateTime getDateOfUserRequest() {
		return dateOfUserRequest;
	}

	public void setDateOfUserRequest(LocalDateTime value) {
		this.dateOfUserRequest = value;
	}

	public LocalDateTime getDateAvailable() {
		return dateAvailable;
	}

	public void setDateAvailable(LocalDateTime value) {
		this.dateAvailable = value;
	}

	public AcknowledgedFeeAmount getAcknowledgedFeeAmount() {
		return acknowledgedFeeAmount;
	}

	public void setAcknowledgedFeeAmount(AcknowledgedFeeAmount value) {
		this.acknowledgedFeeAmount = value;
	}

	public PaidFeeAmount getPaidFeeAmount() {
		return paidFeeAmount;
	}

	public void setPaidFeeAmount(PaidFeeAmount value) {
		this.paidFeeAmount = value;
	}

	public ItemOptionalFields getItemOptionalFields() {
		return itemOptionalFields;
	}

	public void setItemOptionalFields(ItemOptionalFields value) {
		this.itemOptionalFields = value;
	}

	public UserOptionalFields getUserOptionalFields() {
		return userOptionalFields;
	}

	public void setUserOptionalFields(UserOptionalFields value) {
		this.userOptionalFields = value;
	}

	// Creates the list on the first call and returns the live list rather than a copy, so adding
	// to the returned list changes what is marshalled. On an object with no problems the call
	// leaves an empty list, which writes no Problem elements.
	public List<Problem> getProblems() {
		if (problems == null) {
			problems = new ArrayList<Problem>();
		}
		return this.problems;
	}

	public Ext getExt() {
		return ext;
	}

	public void setExt(Ext value) {
		this.ext = value;
	}

}
