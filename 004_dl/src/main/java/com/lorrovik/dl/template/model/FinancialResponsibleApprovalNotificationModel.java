/*
 * Holds the data for a reminder sent to a financially responsible person whose consent is still
 * missing: the library, that person's name, the patron's name and the patron's preferred language.
 * Every value is fixed at construction and exposed through annotated getters, which document the
 * fields for template writers.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.loanerregistry.domain.LoanerGuardianEntity;

@DocTemplate(
	chapter = DocTemplate.Chapter.NOTIFICATIONS,
	title = "Påmindelse om samtykke til økonomisk ansvarlig",
	description = "Opsætning af notifikation, der sendes til en økonomisk ansvarlig, der mangler at give samtykke."
		+ " Påmindelsen sendes ved oprettelse af økonomisk ansvarlig, og gensendes efter 7 dage, såfremt samtykke fortsat ikke er givet.",
	configurationKeys = @DocTemplate.ConfigurationKey(
		key = "notification.financialResponsibleApprovalReminder.template.email",
		description = "Skabelon for email der sendes til den økonomiske ansvarlige ved registrering."
	)
)
public class FinancialResponsibleApprovalNotificationModel implements TemplateDataModel
{
	private final AgencyModel agency;
	private final String guardianName;
	private final String patronName;
	private final String preferredLanguage;

	public FinancialResponsibleApprovalNotificationModel(
		AgencyModel agency,
		LoanerGuardianEntity guardian,
		String patronName,
		String preferredLanguage)
	{
		this.agency = agency;
		// Only the guardian's name is kept, not the entity, so the guardian argument must be
		// non-null, and later changes to the entity do not reach the model.
		this.guardianName = guardian.getName();
		this.patronName = patronName;
		// Kept as plain text, so templates get the language code exactly as the caller passed it.
		this.preferredLanguage = preferredLanguage;
	}

	@DocTemplateDataModel(
		description = "Biblioteket"
	)
	public AgencyModel getAgency()
	{
		return agency;
	}

	@DocTemplateDataModel(
		description = "Den økonomiske ansvarliges navn",
		example = "Jens Kristian"
	)
	public String getGuardianName()
	{
		return guardianName;
	}

	@DocTemplateDataModel(
		description = "Lånerens navn",
		example = "Mille Kristian"
	)
	public String getPatronName()
	{
		return patronName;
	}

	@DocTemplateDataModel(
		description = "Lånerens foretrukne sprog",
		example = "dk"
	)
	public String getPreferredLanguage()
	{
		return preferredLanguage;
	}
}
