/*
 * One row of the homebound-delivery route loaner list, used by both the HTML print and the CSV
 * export keys. It wraps a route entry and a responsible name that the caller has already resolved.
 * All getters except getResponsible read through the entry's loaner on each call. Phone numbers
 * are joined into one string, and loaner groups become LoanerGroupModel objects.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.loanerregistry.domain.TelephoneNumberEntity;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryRouteEntryEntity;

import java.util.List;
import java.util.stream.Collectors;

import jakarta.xml.bind.annotation.XmlElement;

import org.apache.commons.lang3.StringUtils;

@DocTemplate(
		chapter = DocTemplate.Chapter.PRINT_MODELS,
		title = "Biblioteket Kommer rute",
		description = "Biblioteket Kommer rute låner liste",
		configurationKeys = {
				@DocTemplate.ConfigurationKey(
						key = "smartclient.template.print.homebounddelivery.route.loaner.list",
						description = "HTML Print af Biblioteket Kommer rute lånere genereret i administrationsklienten"
				),
				@DocTemplate.ConfigurationKey(
						key = "smartclient.template.print.homebounddelivery.route.loaner.list.csv",
						description = "CSV eksport af Biblioteket Kommer rute lånere genereret i administrationsklienten"
				)
		}
)
public class HomeboundDeliveryRouteLoanerListPrintModel implements TemplateDataModel {

	private final HomeboundDeliveryRouteEntryEntity homeboundDeliveryRouteEntryEntity;
	private final String responsible;

	public HomeboundDeliveryRouteLoanerListPrintModel(HomeboundDeliveryRouteEntryEntity homeboundDeliveryRouteEntryEntity, String responsible) {
		this.homeboundDeliveryRouteEntryEntity = homeboundDeliveryRouteEntryEntity;
		this.responsible = responsible;
	}

	@XmlElement(nillable = false)
	@DocTemplateDataModel(description = "Låner navn", example = "Anders Jensen")
	public String getLoanerName() {
		return homeboundDeliveryRouteEntryEntity.getLoaner().getName();
	}

	@XmlElement(nillable = false)
	@DocTemplateDataModel(description = "Låner adress", example = "Eksempelvej 12, 1234 Byby")
	public String getLoanerAddress() {
		return homeboundDeliveryRouteEntryEntity.getLoaner().getFormattedAddress();
	}

	// With nillable set to true, JAXB writes a null value as an element marked xsi:nil instead of
	// leaving it out, as happens for the nillable=false getters.
	@XmlElement(nillable = true)
	@DocTemplateDataModel(description = "Leveringsnote", example = "Låneren hører dårligt")
	public String getDeliveryPreferences() {
		// This returns the loaner's delivery note field, not the preferences field. The chain
		// requires the loaner to have a homebound-delivery info object.
		return homeboundDeliveryRouteEntryEntity.getLoaner().getHomeboundDeliveryInfo().getHomeboundDeliveryNote();
	}

	@XmlElement(nillable = true)
	@DocTemplateDataModel(description = "Ansvarlig", example = "Administrator for bk lånere")
	public String getResponsible() {
		return responsible;
	}

	@XmlElement(nillable = false)
	@DocTemplateDataModel(description = "Telefonnumre", example = "12345678 / 87654321")
	public String getTelephoneNumbers() {
		// The numbers keep the loaner's list order and are joined with " / ". So 12345678 and
		// 87654321 give "12345678 / 87654321", one number gives just that number, and an empty
		// list gives "".
		List<String> telephoneNumbers = homeboundDeliveryRouteEntryEntity.getLoaner().getTelephoneNumbers()
				.stream()
				.map(TelephoneNumberEntity::getNumber)
				.collect(Collectors.toList());

		return StringUtils.join(telephoneNumbers, " / ");
	}

	@DocTemplateDataModel(description = "Lånerens lånergrupper", cardinality = DocTemplateDataModel.Cardinality.ONE_TO_MANY)
	public List<LoanerGroupModel> getLoanerGroups() {
		// Each group from getLoanerGroupsWithHierarchyNamesRootFirst becomes a LoanerGroupModel,
		// in the same order, in a new list on each call.
		return homeboundDeliveryRouteEntryEntity.getLoaner().getLoanerGroupsWithHierarchyNamesRootFirst().stream()
				.map(LoanerGroupModel::new)
				.collect(Collectors.toList());
	}
}
