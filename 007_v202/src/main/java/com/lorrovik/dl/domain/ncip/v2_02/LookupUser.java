/*
 * Binds a user-lookup request to a LookupUser XML root element, and JAXB reads and writes the
 * fields directly in the order given by propOrder. Single-valued parts such as the header, the
 * user id and the three *Desired fields are plain nullable fields with passthrough accessors.
 * Repeated AuthenticationInput and UserElementType elements are gathered into lists that their
 * getters create lazily.
 */
package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * The names in propOrder must match the field names exactly, or building a JAXB context for this
 * class fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "initiationHeader", "authenticationInputs", "userId", "userElementTypes",
		"loanedItemsDesired", "requestedItemsDesired", "userFiscalAccountDesired", "ext" })
@XmlRootElement(name = "LookupUser")
public class LookupUser {

	@XmlElement(name = "InitiationHeader")
	protected InitiationHeader initiationHeader;
	// Repeated AuthenticationInput elements land here. With no setter, callers fill the list
	// returned by getAuthenticationInputs.
	@XmlElement(name = "AuthenticationInput")
	protected List<AuthenticationInput> authenticationInputs;
	@XmlElement(name = "UserId")
	protected UserId userId;
	@XmlElement(name = "UserElementType")
	protected List<SchemeValuePair> userElementTypes;
	@XmlElement(name = "LoanedItemsDesired")
	protected LoanedItemsDesired loanedItemsDesired;
	@XmlElement(name = "RequestedItemsDesired")
	protected RequestedItemsDesired requestedItemsDesired;
	@XmlElement(name = "UserFiscalAccountDesired")
	protected UserFiscalAccountDesired userFiscalAccountDesired;
	@XmlElement(name = "Ext")
	protected Ext ext;

	public InitiationHeader getInitiationHeader() {
		return initiationHeader;
	}

	public void setInitiationHeader(InitiationHeader value) {
		this.initiationHeader = value;
	}

	public List<AuthenticationInput> getAuthenticationInputs() {
		if (authenticationInputs == null) {
			authenticationInputs = new ArrayList<AuthenticationInput>();
		}
		return this.authenticationInputs;
	}

	public UserId getUserId() {
		return userId;
	}

	public void setUserId(UserId value) {
		this.userId = value;
	}

	// Returns the live list and creates it empty on the first call. Each entry marshals as one
	// UserElementType element after UserId, and an empty list writes none.
	public List<SchemeValuePair> getUserElementTypes() {
		if (userElementTypes == null) {
			userElementTypes = new ArrayList<SchemeValuePair>();
		}
		return this.userElementTypes;
	}

	public LoanedItemsDesired getLoanedItemsDesired() {
		return loanedItemsDesired;
	}

	public void setLoanedItemsDesired(LoanedItemsDesired value) {
		this.loanedItemsDesired = value;
	}

	public RequestedItemsDesired getRequestedItemsDesired() {
		return requestedItemsDesired;
	}

	public void setRequestedItemsDesired(RequestedItemsDesired value) {
		this.requestedItemsDesired = value;
	}

	public UserFiscalAccountDesired getUserFiscalAccountDesired() {
		return userFiscalAccountDesired;
	}

	public void setUserFiscalAccountDesired(UserFiscalAccountDesired value) {
		this.userFiscalAccountDesired = value;
	}

	public Ext getExt() {
		return ext;
	}

	public void setExt(Ext value) {
		this.ext = value;
	}

}
