/*
 * Models the message a supplying agency sends, made of a header, message info, status info and
 * optional delivery and return details. JAXB fills and reads the fields directly, and marshals the
 * children in the propOrder given on the class.
 */
package com.lorrovik.dl.ill.generated.iso18626;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;

/**
 * <p>
 * A Java class for the supplying agency message.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "header", "messageInfo", "statusInfo", "deliveryInfo", "returnInfo" })
@XmlRootElement(name = "supplyingAgencyMessage")
public class SupplyingAgencyMessage implements Serializable {
	private static final long serialVersionUID = 1L;
	// Marked required in the binding, but JAXB only rejects a missing element when a schema is set
	// for validation; otherwise the field is simply left null.
	@XmlElement(required = true)
	protected Header header;
	@XmlElement(required = true)
	protected MessageInfo messageInfo;
	@XmlElement(required = true)
	protected StatusInfo statusInfo;
	// Optional parts: both stay null when their elements are absent, and null fields are left out
	// on marshalling.
	protected DeliveryInfo deliveryInfo;
	protected ReturnInfo returnInfo;

	public Header getHeader() {
		return header;
	}

	public void setHeader(Header value) {
		this.header = value;
	}

	public MessageInfo getMessageInfo() {
		return messageInfo;
	}

	public void setMessageInfo(MessageInfo value) {
		this.messageInfo = value;
	}

	public StatusInfo getStatusInfo() {
		return statusInfo;
	}

	// The StatusInfo set here carries its own required status and lastChange fields.
	public void setStatusInfo(StatusInfo value) {
		this.statusInfo = value;
	}

	public DeliveryInfo getDeliveryInfo() {
		return deliveryInfo;
	}

	public void setDeliveryInfo(DeliveryInfo value) {
		this.deliveryInfo = value;
	}

	public ReturnInfo getReturnInfo() {
		return returnInfo;
	}

	public void setReturnInfo(ReturnInfo value) {
		this.returnInfo = value;
	}

}
