/*
 * Holds a loaner summary together with a check-in model for that loaner. Both are given to the
 * constructor and can be replaced through setters, and nothing checks that the two refer to the
 * same loaner.
 */
package com.lorrovik.dl.client.administrationclient.checkin.model;

import com.lorrovik.dl.materialloan.domain.LoanerSummary;

public class CheckinData {

	private LoanerSummary loanerSummary;
	private CheckinLoanerModel checkinLoanerModel;
	
	public CheckinData(LoanerSummary loanerSummary, CheckinLoanerModel checkinLoanerModel) {
		this.loanerSummary = loanerSummary;
		this.checkinLoanerModel = checkinLoanerModel;
	}
	
	public LoanerSummary getLoanerSummary() {
		return loanerSummary;
	}
	public void setLoanerSummary(LoanerSummary loanerSummary) {
		this.loanerSummary = loanerSummary;
	}
	public CheckinLoanerModel getCheckinLoanerModel() {
		return checkinLoanerModel;
	}
	public void setCheckinLoanerModel(CheckinLoanerModel checkinLoanerModel) {
		this.checkinLoanerModel = checkinLoanerModel;
	}
	
	
}
