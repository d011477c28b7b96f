/*
 * Gathers the data for printing a guardian consent form for an underage loaner. The constructor
 * builds the loaner model from the loaner and branch entities. The underage-loaner and
 * membership-category models are taken ready-made from the caller. All three are fixed at
 * construction, and each getter returns the same instance every time.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;

@DocTemplate(chapter = DocTemplate.Chapter.PRINT_MODELS,
		title = "Print af samtykkeformular",
		description = "Model til print af samtykkeformular",
		configurationKeys = {
				@DocTemplate.ConfigurationKey(
						key = "cloud.template.print.guardian.consent",
						description = "Skabelon for HTML udskrift af samtykkeformular for økonomisk ansvarlig")
		})
public class GuardianConsentPrintModel implements TemplateDataModel {

	private final LoanerModel loanerModel;
	private final UnderageLoanerModel underageLoanerModel;
	private final MembershipCategoryModel membershipCategory;

	public GuardianConsentPrintModel(LoanerEntity loanerEntity, BranchEntity branchEntity,
									 UnderageLoanerModel underageLoanerModel, MembershipCategoryModel membershipCategory) {
		// This is the one sub-model built here, and it needs both the loaner entity and the branch
		// entity. The other two fields are stored as passed in.
		this.loanerModel = new LoanerModel(loanerEntity, branchEntity);
		this.underageLoanerModel = underageLoanerModel;
		this.membershipCategory = membershipCategory;
	}

	@DocTemplateDataModel(description = "Låneren som samtykkeformularen omhandler")
	public LoanerModel getLoaner() {
		return loanerModel;
	}

	@DocTemplateDataModel(description = "Information om mindreårig låner og vedkommendes økonomisk ansvarlige.")
	public UnderageLoanerModel getUnderageLoaner() {
		return underageLoanerModel;
	}

	@DocTemplateDataModel(description = "Medlemskabskategorien, som låneren er tilknyttet")
	public MembershipCategoryModel getMembershipCategory() {
		return membershipCategory;
	}
}
