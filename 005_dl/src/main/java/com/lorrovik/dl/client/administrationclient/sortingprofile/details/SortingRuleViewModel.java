/*
 * Wraps one sorting rule entity together with display names for its location and group fields,
 * which the caller has already resolved, and exposes them through getters. Id, priority, name, bin
 * and the flag fields are read from the entity on every call. The other fields come from the
 * constructor. getSortingRuleDescription builds a one-line summary of the rule: it makes
 * label=value pairs in a fixed order through addText, leaves out pairs whose value is empty, and
 * joins them with commas. The five location parts are merged into a single placement pair by
 * getPlacementDetails.
 */
package com.lorrovik.dl.client.administrationclient.sortingprofile.details;

import com.lorrovik.dl.stockmanagement.domain.SortingRuleEntity;
import com.lorrovik.dl.translation.client.Translations;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

/**
 * Sorting rule view model
 */
public class SortingRuleViewModel {
	/**
	 * Pairs are joined with a bare comma and no space, giving for example "A=x,B=y".
	 */
	private static final String DELIMITER = ",";
	/**
	 * Only the reference is held, so the getters that delegate to the entity return whatever the
	 * entity holds at the time they are called.
	 */
	private final SortingRuleEntity sortingRule;

	/**
	 * Any of the five location parts may be null; getPlacementDetails shows a null part as "-".
	 */
	private String branch;
	private String department;
	private String section;
	private String location;
	private String sublocation;
	private String materialGroup;
	private String floatGroup;
	private String materialTag;
	private String pickupBranch;
	private String loanerGroup;

	/**
	 * Constructor
	 *
	 * @param sortingRule     sorting rule
	 * @param branch          branch
	 * @param department      department
	 * @param section         section
	 * @param location        location
	 * @param sublocation     sublocation
	 * @param materialGroup   material group
	 * @param floatGroup      float group
	 * @param materialTag     material tag
	 * @param pickupBranch    pickup branch
	 * @param loanerGroup     loaner group
	 */
	public SortingRuleViewModel(final SortingRuleEntity sortingRule, final String branch, final String department,
								final String section, final String location, final String sublocation,
								final String materialGroup, final String floatGroup,
								final String materialTag, final String pickupBranch,
								final String loanerGroup) {
		// Must not be null, because getId, getPriority, getName, getBin, getIsReserved and
		// getSortingRuleDescription all dereference it.
		this.sortingRule = sortingRule;

		this.branch = branch;
		this.department = department;
		this.section = section;
		this.location = location;
		this.sublocation = sublocation;

		this.materialGroup = materialGroup;
		this.floatGroup = floatGroup;
		this.materialTag = materialTag;
		this.pickupBranch = pickupBranch;
		this.loanerGroup = loanerGroup;
	}

	/**
	 * Get sorting rule
	 *
	 * @return sorting rule
	 */
	public SortingRuleEntity getSortingRule() {
		return this.sortingRule;
	}

	/**
	 * Get id
	 *
	 * @return id
	 */
	public Long getId() {
		return sortingRule.getId();
	}

	/**
	 * Get priority
	 *
	 * @return priority
	 */
	public Integer getPriority() {
		return sortingRule.getPriority();
	}

	/**
	 * Get name
	 *
	 * @return name
	 */
	public String getName() {
		return sortingRule.getName();
	}

	/**
	 * Get is reserved
	 *
	 * @return is reserved
	 */
	public String getIsReserved() {
		// An unset flag gives an empty string, so the cell stays blank instead of showing a yes or
		// no text.
		if (sortingRule.getIsReserved() == null) {
			return "";
		}
		return sortingRule.getIsReserved() ? Translations.translate("administration.selfServiceDetail.sortingRule.isReservedYesString") : Translations.translate("administration.selfServiceDetail.sortingRule.isReservedNoString");
	}

	/**
	 * Get bin
	 *
	 * @return bin
	 */
	public String getBin() {
		return sortingRule.getBin();
	}

	/**
	 * Get branch
	 *
	 * @return branch
	 */
	public String getBranch() {
		return this.branch;
	}

	/**
	 * Get department
	 *
	 * @return department
	 */
	public String getDepartment() {
		return this.department;
	}

	/**
	 * Get section
	 *
	 * @return section
	 */
	public String getSection() {
		return this.section;
	}

	/**
	 * Get location
	 *
	 * @return location
	 */
	public String getLocation() {
		return this.location;
	}

	/**
	 * Get sublocation
	 *
	 * @return sublocation
	 */
	public String getSublocation() {
		return this.sublocation;
	}

	/**
	 * Get material group
	 *
	 * @return material group
	 */
	public String getMaterialGroup() {
		return this.materialGroup;
	}

	/**
	 * Get float group
	 *
	 * @return float group
	 */
	public String getFloatGroup() {
		return this.floatGroup;
	}

	/**
	 * Get material tag
	 *
	 * @return material tag
	 */
	public String getMatertialTag() {
		return this.materialTag;
	}

	/**
	 * Get pickup branch
	 *
	 * @return pickup branch
	 */
	public String getPickupBranch() {
		return this.pickupBranch;
	}

	/**
	 * Get loaner group
	 *
	 * @return loaner group
	 */
	public String getLoanerGroup() {
		return this.loanerGroup;
	}

	/**
	 * Get sorting rule description
	 *
	 * @return sorting rule description
	 */
	public String getSortingRuleDescription() {
		// The order of the addText calls below fixes the order of the pairs in the summary.
		final List<String> stringList = new ArrayList<>();
		addText(stringList, SortingRuleViewCodes.materialGroupCode.getDisplayValue(), materialGroup);
		addText(stringList, SortingRuleViewCodes.floatGroupCode.getDisplayValue(), floatGroup);
		addText(stringList, SortingRuleViewCodes.materialTagCode.getDisplayValue(), materialTag);
		// A Boolean flag maps to the translated yes or no text, so false is still listed; null
		// maps to null, and addText then drops the pair.
		addText(stringList, SortingRuleViewCodes.reservedCode.getDisplayValue(),
				Optional.ofNullable(sortingRule.getIsReserved()).map(b -> b ? Translations.translate("general.yes") : Translations.translate("general.no")).orElse(null));
		addText(stringList, SortingRuleViewCodes.specialHandleCode.getDisplayValue(),
				Optional.ofNullable(sortingRule.getSpecialHandling()).map(b -> b ? Translations.translate("general.yes") : Translations.translate("general.no")).orElse(null));
		addText(stringList, SortingRuleViewCodes.pickupBranchCode.getDisplayValue(), pickupBranch);
		addText(stringList, SortingRuleViewCodes.loanerGroupCode.getDisplayValue(), loanerGroup);
		addText(stringList, SortingRuleViewCodes.illCode.getDisplayValue(),
				Optional.ofNullable(sortingRule.getIllMatch()).map(b -> b ? Translations.translate("general.yes") : Translations.translate("general.no")).orElse(null));
		// These entity values go straight into the summary without translation.
		addText(stringList, SortingRuleViewCodes.illBranchCode.getDisplayValue(), sortingRule.getIllSupplier());
		addText(stringList, SortingRuleViewCodes.dkCode.getDisplayValue(), sortingRule.getDk5Classification());
		addText(stringList, SortingRuleViewCodes.alphabeticplacementCode.getDisplayValue(), sortingRule.getAlphabeticPlacement());
		addText(stringList, SortingRuleViewCodes.materialTypeCode.getDisplayValue(), sortingRule.getMaterialType());
		addText(stringList, SortingRuleViewCodes.materialSubtypeCode.getDisplayValue(), sortingRule.getMaterialSubType());
		addText(stringList, SortingRuleViewCodes.placementmusicCode.getDisplayValue(), sortingRule.getPlacementCodeMusic());
		addText(stringList, SortingRuleViewCodes.placementChildrenCode.getDisplayValue(), sortingRule.getPlacementCodeChildrensBooks());
		// All five location parts share one placement label instead of getting one pair each.
		addText(stringList, SortingRuleViewCodes.placementCode.getDisplayValue(), getPlacementDetails());
		// Only true produces text here; false and null both give null, so the pair is left out in
		// either case.
		addText(stringList, SortingRuleViewCodes.imsCode.getDisplayValue(),
				Optional.ofNullable(sortingRule.getMaterialLogisticsSystemUnresponsive()).map(b -> b ? Translations.translate("general.sortingrule.didnotrespond") : null).orElse(null));
		// If no value was added, the list is empty and the summary is an empty string.
		return String.join(DELIMITER, stringList);
	}

	/**
	 * StringUtils.isEmpty treats both null and "" as empty, so neither adds a pair.
	 * Whitespace-only text is kept, because isEmpty does not trim. For example, label "Bin" with
	 * text "A" adds "Bin=A".
	 */
	protected void addText(final List<String> list, final String code, final String text) {
		if (!StringUtils.isEmpty(text)) {
			list.add(code + "=" + text);
		}
	}

	/**
	 * Returns null only when all five parts are null, so the placement pair is then omitted.
	 * Otherwise each null part becomes "-". For example, branch "Main" and section "Kids" with the
	 * rest null give "Main/-/Kids/-/-". Empty strings are not replaced, so five empty parts give
	 * "////", which is non-empty and is kept.
	 */
	protected String getPlacementDetails() {
		if ((branch == null) && (department == null) && (section == null) && (location == null) && (sublocation == null)) {
			return null;
		} else {
			return String.format("%s/%s/%s/%s/%s",
					(branch == null ? "-" : branch),
					(department == null ? "-" : department),
					(section == null ? "-" : section),
					(location == null ? "-" : location),
					(sublocation == null ? "-" : sublocation));
		}
	}
}
