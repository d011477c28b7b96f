/*
 * Wraps a loaner's membership for templates, adding an optional category model that stays null
 * when the one-argument constructor is used.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.membership.api.LoanerMembership;

import java.time.ZoneId;
import java.util.Date;

public class LoanerMembershipModel implements TemplateDataModel {

	private final LoanerMembership loanerMembership;

	private MembershipCategoryModel category;

	public LoanerMembershipModel(final LoanerMembership loanerMembership) {
		this.loanerMembership = loanerMembership;
	}

	public LoanerMembershipModel(final MembershipCategoryModel category, final LoanerMembership loanerMembership) {
		this.category = category;
		this.loanerMembership = loanerMembership;
	}

	@DocTemplateDataModel(description = "Medlemskab kategori", example = "Category")
	public MembershipCategoryModel getCategory() {
		return category;
	}

	@DocTemplateDataModel(description = "Slutdato for lånerens medlemskab", example = "21. marts 2025")
	public Date getEndDate() {
		if(null == loanerMembership.getEndDate()) {
			return null;
		}
		// Midnight at the start of the membership end date in the system default zone, computed
		// anew on each call.
		return Date.from(loanerMembership.getEndDate().atStartOfDay(ZoneId.systemDefault()).toInstant());
	}

}
