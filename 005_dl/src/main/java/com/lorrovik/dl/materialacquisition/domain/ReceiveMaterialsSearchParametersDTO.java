/*
 * Holds the criteria for searching materials to receive: text and number filters, a supplier id, a
 * creation date range, and lists of branches and material states. Every field is optional, and a
 * null string or date means nothing ever set it. The two list fields start as empty lists, but the
 * argument constructors and the setters can replace them with any list, null included.
 */
package com.lorrovik.dl.materialacquisition.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.stockmanagement.domain.MaterialState;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public class ReceiveMaterialsSearchParametersDTO extends POJO {

	private String isbn;
	private String title;

	private String subscriptionNumber;

	private Long supplierId;
	private String faustNumber;
	private String orderNumber;
	private String orderLineNumber;

	/**
	 * Both date bounds start null and can only be set through their setters, since no constructor
	 * takes them.
	 */
	private LocalDate createdFrom;
	private LocalDate createdTo;

	private List<BranchId> branchIds = new ArrayList<>();
	private List<MaterialState> materialStates = new ArrayList<>();

	/**
	 * Leaves every filter null and both lists empty, so callers fill it in through setters.
	 */
	public ReceiveMaterialsSearchParametersDTO() { }

	public ReceiveMaterialsSearchParametersDTO(Long supplierId, String faustNumber, String orderNumber,
			String orderLineNumber, List<MaterialState> materialStates, String title, String subscriptionNumber) {
		// Delegates to the full constructor with a null ISBN, so the two constructors differ only
		// in that field.
		this(supplierId, faustNumber, orderNumber, orderLineNumber, materialStates, title, subscriptionNumber, null);
	}

	/**
	 * Sets the supplier, order, state, title, subscription and ISBN filters. The created dates
	 * stay null and branchIds keeps its empty list.
	 */
	public ReceiveMaterialsSearchParametersDTO(Long supplierId, String faustNumber, String orderNumber,
			String orderLineNumber, List<MaterialState> materialStates, String title, String subscriptionNumber,
			String isbn) {
		this.supplierId = supplierId;
		this.faustNumber = faustNumber;
		this.orderNumber = orderNumber;
		this.orderLineNumber = orderLineNumber;
		// Replaces the default empty list with the argument as given, which may be null.
		this.materialStates = materialStates;

		this.subscriptionNumber = subscriptionNumber;

		this.title = title;
		this.isbn = isbn;
	}

	public Long getSupplierId() {
		return supplierId;
	}

	public void setSupplierId(Long supplierId) {
		this.supplierId = supplierId;
	}

	public String getFaustNumber() {
		return faustNumber;
	}

	public void setFaustNumber(String faustNumber) {
		this.faustNumber = faustNumber;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getOrderLineNumber() {
		return orderLineNumber;
	}

	public void setOrderLineNumber(String orderLineNumber) {
		this.orderLineNumber = orderLineNumber;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubscriptionNumber() {
		return subscriptionNumber;
	}

	public void setSubscriptionNumber(String subscriptionNumber) {
		this.subscriptionNumber = subscriptionNumber;
	}

	public String getIsbn() {
		return isbn;
	}

	public void setIsbn(String isbn) {
		this.isbn = isbn;
	}

	public LocalDate getCreatedFrom() {
		return createdFrom;
	}

	public void setCreatedFrom(LocalDate createdFrom) {
		this.createdFrom = createdFrom;
	}

	public LocalDate getCreatedTo() {
		return createdTo;
	}

	public void setCreatedTo(LocalDate createdTo) {
		this.createdTo = createdTo;
	}

	public List<BranchId> getBranchIds() {
		return branchIds;
	}

	public void setBranchIds(List<BranchId> branchIds) {
		this.branchIds = branchIds;
	}

	public List<MaterialState> getMaterialStates() {
		return materialStates;
	}

	public void setMaterialStates(List<MaterialState> materialStates) {
		this.materialStates = materialStates;
	}

}
