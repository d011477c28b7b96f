/*
 * Extends the loaner status summary with the messages sent to the loaner, municipality library
 * information and homebound delivery information, for printing a loaner's insight request. The
 * superclass builds the status part from the LoanerStatus, agency and branch names, underage
 * information and locale, and this constructor always passes true as its fourth argument.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.loaner.domain.LoanerStatus;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

@DocTemplate(
		chapter = DocTemplate.Chapter.PRINT_MODELS,
		title = "Printskabelon for indsigtsanmodning",
		description = "Skabelon for udskrift af indsigtsanmodning",
		configurationKeys = @DocTemplate.ConfigurationKey(key = "loaner.insight.printable.template", description = "Opsætning for udskrift af indsigtsanmodning til låner"))
public class LoanerInsightModel extends LoanerStatusSummaryModel {

	private final List<MessageEntityPrintModel> messages;

	private final MunicipalityModel municipalityModel;

	private final HomeboundDeliveryModel homeboundDeliveryModel;

	public LoanerInsightModel(LoanerStatus loanerStatus, String agencyName, String loginBranchName, UnderageLoanerModel underageLoanerModel,
							  List<MessageEntityPrintModel> messages, MunicipalityModel municipalityModel, HomeboundDeliveryModel homeboundDeliveryModel, Locale locale) {
		super(loanerStatus, agencyName, loginBranchName, true, underageLoanerModel, locale);
		this.messages = messages;
		this.municipalityModel = municipalityModel;
		this.homeboundDeliveryModel = homeboundDeliveryModel;
	}

	@DocTemplateDataModel(description = "Beskeder der er blevet sendt til låneren")
	public List<MessageEntityPrintModel> getMessages() {
		// Wraps the stored list in a read-only view on each call; the constructor keeps the
		// caller's list itself, so changes made to it later are visible through this view.
		return Collections.unmodifiableList(messages);
	}

	@DocTemplateDataModel(description = "Information om lånerens bibliotek.")
	public MunicipalityModel getMunicipalityModel() {
		return municipalityModel;
	}

	@DocTemplateDataModel(description = "Information om 'biblioteket kommer'.")
	public HomeboundDeliveryModel getHomeboundDeliveryModel() {
		return homeboundDeliveryModel;
	}
}
