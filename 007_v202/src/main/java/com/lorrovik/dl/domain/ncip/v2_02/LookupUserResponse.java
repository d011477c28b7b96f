/*
 * Binds a user-lookup response to a LookupUserResponse root element, and JAXB fills and writes the
 * fields directly in propOrder sequence. Besides the header, user id, optional fields and Ext, it
 * carries six repeated parts: fiscal accounts, loaned item counts, loaned items, requested item
 * counts, requested items and problems. Each is held in a list that its getter creates on first
 * use and returns live for callers to add to.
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
 * The counts come before their item lists in propOrder, so in the XML all LoanedItemsCount
 * elements come before any LoanedItem, and the same holds for requested items.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "responseHeader", "userId", "userFiscalAccounts", "loanedItemsCounts", "loanedItems",
		"requestedItemsCounts", "requestedItems", "userOptionalFields", "problems", "ext" })
@XmlRootElement(name = "LookupUserResponse")
public class LookupUserResponse {

	@XmlElement(name = "ResponseHeader")
	protected ResponseHeader responseHeader;
	@XmlElement(name = "UserId")
	protected UserId userId;
	@XmlElement(name = "UserFiscalAccount")
	protected List<UserFiscalAccount> userFiscalAccounts;
	@XmlElement(name = "LoanedItemsCount")
	protected List<LoanedItemsCount> loanedItemsCounts;
	@XmlElement(name = "LoanedItem")
	protected List<LoanedItem> loanedItems;
	@XmlElement(name = "RequestedItemsCount")
	protected List<RequestedItemsCount> requestedItemsCounts;
	@XmlElement(name = "RequestedItem")
	protected List<RequestedItem> requestedItems;
	@XmlElement(name = "UserOptionalFields")
	protected UserOptionalFields userOptionalFields;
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

	public UserId getUserId() {
		return userId;
	}

	public void setUserId(UserId value) {
		this.userId = value;
	}

	// None of the list fields has a setter. Calling any of these getters on a fresh object
	// replaces null with an empty list, which still marshals to no elements.
	public List<UserFiscalAccount> getUserFiscalAccounts() {
		if (userFiscalAccounts == null) {
			userFiscalAccounts = new ArrayList<UserFiscalAccount>();
		}
		return this.userFiscalAccounts;
	}

	public List<LoanedItemsCount> getLoanedItemsCounts() {
		if (loanedItemsCounts == null) {
			loanedItemsCounts = new ArrayList<LoanedItemsCount>();
		}
		return this.loanedItemsCounts;
	}

	public List<LoanedItem> getLoanedItems() {
		if (loanedItems == null) {
			loanedItems = new ArrayList<LoanedItem>();
		}
		return this.loanedItems;
	}

	public List<RequestedItemsCount> getRequestedItemsCounts() {
		if (requestedItemsCounts == null) {
			requestedItemsCounts = new ArrayList<RequestedItemsCount>();
		}
		return this.requestedItemsCounts;
	}

	public List<RequestedItem> getRequestedItems() {
		if (requestedItems == null) {
			requestedItems = new ArrayList<RequestedItem>();
		}
		return this.requestedItems;
	}

	public UserOptionalFields getUserOptionalFields() {
		return userOptionalFields;
	}

	public void setUserOptionalFields(UserOptionalFields value) {
		this.userOptionalFields = value;
	}

	// Problem entries are written after UserOptionalFields and before Ext, one element per entry.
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
