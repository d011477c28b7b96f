/*
 * Models the reply that confirms a supplying agency message: a required confirmation header plus
 * an optional reason and optional error details. JAXB reads and writes the fields directly, in the
 * propOrder given on the class.
 */
package com.lorrovik.dl.ill.generated.iso18626;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;

/**
 * <p>
 * A Java class for the confirmation of a supplying agency message.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "confirmationHeader", "reasonForMessage", "errorData" })
@XmlRootElement(name = "supplyingAgencyMessageConfirmation")
public class SupplyingAgencyMessageConfirmation implements Serializable {
	private static final long serialVersionUID = 1L;
	// Required in the binding only; without schema validation a missing header unmarshals as null.
	@XmlElement(required = true)
	protected ConfirmationHeader confirmationHeader;
	// Bound to an enum whose XML form is a plain string, so text that matches no constant does not
	// map to one.
	@XmlSchemaType(name = "string")
	protected TypeReasonForMessage reasonForMessage;
	// Null when the confirmation reports no error.
	protected ErrorData errorData;

	public ConfirmationHeader getConfirmationHeader() {
		return confirmationHeader;
	}

	public void setConfirmationHeader(ConfirmationHeader value) {
		this.confirmationHeader = value;
	}

	public TypeReasonForMessage getReasonForMessage() {
		return reasonForMessage;
	}

	public void setReasonForMessage(TypeReasonForMessage value) {
		this.reasonForMessage = value;
	}

	public ErrorData getErrorData() {
		return errorData;
	}

	public void setErrorData(ErrorData value) {
		this.errorData = value;
	}

}
