/*
 * Holds an invoice's header data (ids, times, number, total, status, format, note, rejection
 * reason) and the order numbers it covers. Instances are assembled by the nested Builder, which
 * copies its fields into a new object on each build. Apart from setOrderNumbers, the class exposes
 * only getters. The order number list is copied at each step on the way in, but getOrderNumbers
 * hands out the live internal list.
 */
package com.lorrovik.dl.materialacquisition.order.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.invoice.domain.InvoiceFormat;
import com.lorrovik.dl.invoice.domain.InvoiceStatus;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class InvoiceInfo extends POJO
{
	private AgencyId agencyId;
	private Long invoiceId;
	private String sourceFileInvoice;
	private LocalDateTime receiveTime;
	private String invoiceNumber;
	private Money totalAmount;
	private InvoiceStatus status;
	private LocalDateTime editedTime;
	private LocalDate issueDate;
	private InvoiceFormat invoiceFormat;

	/**
	 * This list is created once and never reassigned. setOrderNumbers refills this same list, so a
	 * reference taken from getOrderNumbers sees later replacements.
	 */
	private List<String> orderNumbers = new ArrayList<>();
	private String note;
	private String invoiceRejectionReason;

	public AgencyId getAgencyId()
	{
		return agencyId;
	}

	public Long getInvoiceId()
	{
		return invoiceId;
	}

	public String getSourceFileInvoice()
	{
		return sourceFileInvoice;
	}

	public LocalDateTime getReceiveTime()
	{
		return receiveTime;
	}

	public String getInvoiceNumber()
	{
		return invoiceNumber;
	}

	public Money getTotalAmount()
	{
		return totalAmount;
	}

	public InvoiceStatus getStatus()
	{
		return status;
	}

	public LocalDateTime getEditedTime()
	{
		return editedTime;
	}

	/**
	 * Returns the internal list itself, so adding to or removing from the result changes this
	 * invoice.
	 */
	public List<String> getOrderNumbers()
	{
		return orderNumbers;
	}
	
	/**
	 * Clears the list and then copies the given values in; null leaves the list empty. Passing the
	 * list returned by getOrderNumbers leaves it empty, because the clear runs before the copy.
	 */
	public final void setOrderNumbers(Collection<String> orderNumbers) {
		this.orderNumbers.clear();
		if (orderNumbers != null) {
			this.orderNumbers.addAll(orderNumbers);
		}
	}
	
	public LocalDate getIssueDate()
	{
		return issueDate;
	}

	public InvoiceFormat getInvoiceFormat()
	{
		return invoiceFormat;
	}

	public String getNote()
	{
		return note;
	}

	public String getInvoiceRejectionReason()
	{
		return invoiceRejectionReason;
	}
	
	/**
	 * Fields that are never set stay null, except orderNumbers, which starts as an empty list.
	 * build checks nothing. A builder can be reused, and each build returns a separate
	 * InvoiceInfo.
	 */
	public static class Builder {
		private AgencyId agencyId;
		private Long invoiceId;
		private String sourceFileInvoice;
		private LocalDateTime receiveTime;
		private List<String> orderNumbers = new ArrayList<>();
		private String invoiceNumber;
		private Money totalAmount;
		private InvoiceStatus status;
		private LocalDateTime editedTime;
		private LocalDate issueDate;
		private InvoiceFormat invoiceFormat;
		private String note;
		private String invoiceRejectionReason;
		
		public Builder agencyId(AgencyId agencyId) {
			this.agencyId = agencyId;
			return this;
		}
		
		public Builder invoiceId(Long invoiceId) {
			this.invoiceId = invoiceId;
			return this;
		}
		
		public Builder sourceFileInvoice(String sourceFileInvoice) {
			this.sourceFileInvoice = sourceFileInvoice;
			return this;
		}
		
		public Builder receiveTime(LocalDateTime receiveTime) {
			this.receiveTime = receiveTime;
			return this;
		}
		
		public Builder orderNumbers(List<String> orderNumbers) {
			// Copies the argument, so later changes to the caller's list do not reach the builder;
			// null becomes an empty list.
			this.orderNumbers = orderNumbers != null ? new ArrayList<>(orderNumbers) : new ArrayList<>();
			return this;
		}
		
		public Builder invoiceNumber(String invoiceNumber) {
			this.invoiceNumber = invoiceNumber;
			return this;
		}
		
		public Builder totalAmount(Money totalAmount) {
			this.totalAmount = totalAmount;
			return this;
		}
		
		public Builder status(InvoiceStatus status) {
			this.status = status;
			return this;
		}
		
		public Builder editedTime(LocalDateTime editedTime) {
			this.editedTime = editedTime;
			return this;
		}
		
		public Builder issueDate(LocalDate issueDate) {
			this.issueDate = issueDate;
			return this;
		}
		
		public Builder invoiceFormat(InvoiceFormat invoiceFormat) {
			this.invoiceFormat = invoiceFormat;
			return this;
		}
		
		public Builder note(String note) {
			this.note = note;
			return this;
		}
		
		public Builder invoiceRejectionReason(String invoiceRejectionReason) {
			this.invoiceRejectionReason = invoiceRejectionReason;
			return this;
		}
		
		/**
		 * Goes through setOrderNumbers, so each built invoice gets its own copy of the list and
		 * builds from the same builder do not share it. The other fields are assigned directly as
		 * references.
		 */
		public InvoiceInfo build() {
			InvoiceInfo invoiceInfo = new InvoiceInfo();
			invoiceInfo.agencyId = this.agencyId;
			invoiceInfo.invoiceId = this.invoiceId;
			invoiceInfo.sourceFileInvoice = this.sourceFileInvoice;
			invoiceInfo.receiveTime = this.receiveTime;
			invoiceInfo.setOrderNumbers(this.orderNumbers);
			invoiceInfo.invoiceNumber = this.invoiceNumber;
			invoiceInfo.totalAmount = this.totalAmount;
			invoiceInfo.status = this.status;
			invoiceInfo.editedTime = this.editedTime;
			invoiceInfo.issueDate = this.issueDate;
			invoiceInfo.invoiceFormat = this.invoiceFormat;
			invoiceInfo.note = this.note;
			invoiceInfo.invoiceRejectionReason = this.invoiceRejectionReason;
			return invoiceInfo;
		}
	}
}
