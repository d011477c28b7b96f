/*
 * Exposes a LoanerSummary to templates through read-only getters that read the summary on every
 * call. Most getters pass values through as they are. The next return date is converted from a
 * date to a java.util.Date at midnight, and the loaner groups are wrapped in LoanerGroupModel
 * objects.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.materialloan.domain.LoanerSummary;

import java.time.ZoneId;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

public class LoanerSummaryModel implements TemplateDataModel {
	/**
	 * The only state. Every getter delegates to it, so a null summary makes each getter throw.
	 */
	private LoanerSummary loanerSummary;

	public LoanerSummaryModel(LoanerSummary loanerSummary) {
		this.loanerSummary = loanerSummary;
	}

	@DocTemplateDataModel(description = "Lånerens fulde navn", example = "Karen Holm")
	public String getLoanerName(){
		return loanerSummary.getName();
	}

	@DocTemplateDataModel(description = "Antallet af udlånte materialer, som låneren pt. besidder", example = "7")
	public long getNumberOfLoans(){
		return loanerSummary.getNumberOfLoans();
	}

	@DocTemplateDataModel(description = "Antallet af materialer, som låneren har reserveret, men endnu ikke afhentet", example = "2")
	public long getNumberOfReservedReady() {
		return loanerSummary.getNumberOfReservedReady();
	}

	@DocTemplateDataModel(description = "Låners mellemværende", example = "150")
	public long getBalance() {
		return loanerSummary.getBalance();
	}

	@DocTemplateDataModel(description = "Lånerens næste afleveringsfrist", example = "04. juli 2016")
	public Date getNextReturnDate() {
		// Without this check the conversion below would fail for a loaner with no loans due. The
		// template receives null instead.
		if(loanerSummary.getNextReturnDate() == null) {
			return null;
		}
		// Converts to midnight in the system default zone. For example, 2016-07-04 becomes a Date
		// for 00:00 local time on that day.
		return Date.from(loanerSummary.getNextReturnDate().atStartOfDay(ZoneId.systemDefault()).toInstant());
	}

	@DocTemplateDataModel(description = "Antal materialer, hvor afleveringsfrist er overskredet", example = "5")
	public long getNumberOfLateMaterials() {
		return loanerSummary.getNumberOfLateMaterialLoans();
	}

	@DocTemplateDataModel(description = "Lånerens foretrukne sprog", example = "da", translation = "templateModel.example.serverLanguage")
	public String getPreferredLanguage() {
		return loanerSummary.getPreferredLanguage();
	}

	@DocTemplateDataModel(description = "De lånergrupper som låneren er tilknyttet", example = "[Alle, 9A]")
	public List<String> getLoanerGroupNames() {
		return loanerSummary.getLoanerGroupNames();
	}

	@DocTemplateDataModel(description = "Lånerens lånergrupper", cardinality = DocTemplateDataModel.Cardinality.ONE_TO_MANY)
	public List<LoanerGroupModel> getLoanerGroups() {
		// Builds a new list of LoanerGroupModel on each call, in the same order as the list the
		// summary returns.
		return loanerSummary.getLoanerGroupsWithHierarchyNamesRootFirst()
				.stream()
				.map(LoanerGroupModel::new)
				.collect(Collectors.toList());
	}

	@DocTemplateDataModel(description = "Lånerens lånernummer", example = "H1234567890")
	public String getLoanerNumber(){
		return loanerSummary.getLoanerNumber();
	}

	@DocTemplateDataModel(description = "Lånerens lånerkort", example = "1234567890")
	public List<String> getLoanerLibraryCardNumber(){
		return loanerSummary.getLoanerLibraryCardNumbers();
	}
}
