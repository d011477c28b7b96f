/*
 * Extends the booking material loan DTO with a set of checkout results and an integer counter.
 * Both constructors rebuild the base object field by field from an existing loan info rather than
 * wrapping it.
 */
package com.lorrovik.dl.bookingbll.domain;

import com.lorrovik.dl.materialloanbll.domain.CheckoutResult;

import java.util.Set;

public class BookingFulfillInfo extends BookingMaterialLoanInfoDTO {

	private Set<CheckoutResult> results;
	/**
	 * Starts at 0 and changes only through setNumber.
	 */
	private int number;

	public BookingFulfillInfo(BookingMaterialLoanInfoDTO loanInfo) {
		// Author, title, material types, the temporary flag, faust number and classification are
		// not super-constructor arguments, so they are copied afterwards through setters.
		super(loanInfo.getMaterialNumber(), loanInfo.getForwardLoanerName(), loanInfo.getForwardLoanerNumber(),
				loanInfo.getLoanerPickupBranch(), loanInfo.getForwardLoanerClassGroupNames(),
				loanInfo.getLoanerGroupsForForwardLoanerWithHierarchyNamesRootFirst(),
				loanInfo.getMaterialLoanId(), loanInfo.isCollection(),
				loanInfo.isPartOfMaterialCollection(),
				loanInfo.getPlacement());
		setAuthor(loanInfo.getAuthor());
		setTitle(loanInfo.getTitle());
		setMaterialTypes(loanInfo.getMaterialTypes());
		setTemporary(loanInfo.isTemporary());
		setFaustNumber(loanInfo.getFaustNumber());
		setClassification(loanInfo.getClassification());
	}
	
	/**
	 * Delegates the field copy to the one-argument constructor and then stores the results set as
	 * given.
	 */
	public BookingFulfillInfo(BookingMaterialLoanInfoDTO loanInfo, Set<CheckoutResult> results) {
		this(loanInfo);
		this.results = results;
	}

	public Set<CheckoutResult> getResults() {
		return results;
	}
	
	public int getNumber() {
		return number;
	}
	
	public void setNumber(int number) {
		this.number = number;
	}
}
