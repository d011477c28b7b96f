/*
 * Carries what a template needs to print a loaner's address label, and the @DocTemplate annotation
 * links the model to the configuration key under which that template is set up. Values are fixed
 * at construction and each getter returns its field unchanged, with no formatting or fallback.
 */
package com.lorrovik.dl.template.model;

@DocTemplate(chapter = DocTemplate.Chapter.PRINT_MODELS,
		title = "Printskabelon for låners adresselabel",
		description = "Skabelon for udskrift af låners adresselabel.",
		configurationKeys = @DocTemplate.ConfigurationKey(key = "cloud.template.print.loaner.address", description = "Skabelon for udskrift af låners adresselabel."))
public class LoanerAddressPrintModel implements TemplateDataModel {

	private String patronName;

	private String prefferedLanguage;

	private AddressDataModel primaryAddress;

	private AddressDataModel secondaryAddress;

	private UnderageLoanerModel underageLoanerModel;

	/**
	 * Stores every argument as given without null checks, so any null argument, such as a missing
	 * secondary address, reaches the template as null.
	 */
	public LoanerAddressPrintModel(String patronName, String prefferedLanguage, AddressDataModel primaryAddress, AddressDataModel secondaryAddress, UnderageLoanerModel underageLoanerModel) {
		this.patronName = patronName;
		this.prefferedLanguage = prefferedLanguage;
		this.primaryAddress = primaryAddress;
		this.secondaryAddress = secondaryAddress;
		this.underageLoanerModel = underageLoanerModel;
	}

	@DocTemplateDataModel(description = "Lånerens navn", example = "Mette Jensen")
	public String getPatronName() {
		return patronName;
	}

	@DocTemplateDataModel(description = "Lånerens foretrukne sprog", example = "da")
	public String getPrefferedLanguage() {
		return prefferedLanguage;
	}

	@DocTemplateDataModel(description = "Lånerens primære adresse")
	public AddressDataModel getPrimaryAddress() {
		return primaryAddress;
	}

	@DocTemplateDataModel(description = "Lånerens sekundære adresse")
	public AddressDataModel getSecondaryAddress() {
		return secondaryAddress;
	}

	@DocTemplateDataModel(description = "Information om mindreårig låner og vedkommendes økonomisk ansvarlige.")
	public UnderageLoanerModel getUnderageLoanerModel() {
		return underageLoanerModel;
	}

}
