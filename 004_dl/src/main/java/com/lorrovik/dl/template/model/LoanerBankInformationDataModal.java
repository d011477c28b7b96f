/*
 * Holds a bank account holder name and IBAN for templates; both strings are stored as passed and
 * returned unchanged, with no validation or formatting of the IBAN.
 */
package com.lorrovik.dl.template.model;

public class LoanerBankInformationDataModal implements TemplateDataModel {

	private String accountHolder;

	private String iban;

	public LoanerBankInformationDataModal(String accountHolder, String iban) {
		this.accountHolder = accountHolder;
		this.iban = iban;
	}

	@DocTemplateDataModel(description = "Navnet på kontoindehaveren", example = "Peter Hansen")
	public String getAccountHolder() {
		return accountHolder;
	}

	@DocTemplateDataModel(description = "IBAN-nummer (International Bank Account Number) er et internationalt standardiseret bankkontonummer", example = "GB29 NWBK 6016 1331 9268 19")
	public String getIban() {
		return iban;
	}
}
