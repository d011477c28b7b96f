package com.lorrovik.dl.client.administrationclient.sortingprofile.details;

import com.lorrovik.dl.translation.client.Translations;

/**
 * Sorting rule view codes
 */
enum SortingRuleViewCodes {
	/**
	 * Material group code
	 */
	materialGroupCode,
	/**
	 * Float group code
	 */
	floatGroupCode,
	/**
	 * Material tag code
	 */
	materialTagCode,
	/**
	 * Reserved code
	 */
	reservedCode,
	/**
	 * Special handle code
	 */
	specialHandleCode,
	/**
	 * Pickup branch code
	 */
	pickupBranchCode,
	/**
	 * Loaner group code
	 */
	loanerGroupCode,
	/**
	 * ILL code
	 */
	illCode,
	/**
	 * ILL branch code
	 */
	illBranchCode,
	/**
	 * DK5 classification code
	 */
	dkCode,
	/**
	 * Alphabetic placement code
	 */
	alphabeticplacementCode,
	/**
	 * Material type code
	 */
	materialTypeCode,
	/**
	 * Material subtype code
	 */
	materialSubtypeCode,
	/**
	 * Placement music code
	 */
	placementmusicCode,
	/**
	 * Placement children code
	 */
	placementChildrenCode,
	/**
	 * Placement code
	 */
	placementCode,
	/**
	 * IMS code
	 */
	imsCode;

	/**
	 * Resolved once per constant when the enum class loads, so the text stays in the language
	 * active at that moment.
	 */
	private final String translatedCode;

	SortingRuleViewCodes() {
		// The key is the constant's name, so renaming a constant changes its key, for example
		// "administration.selfServiceDetail.sortingRule.dkCode".
		this.translatedCode = Translations.translate("administration.selfServiceDetail.sortingRule." + this.name());
	}

	/**
	 * Get display value
	 *
	 * @return display value
	 */
	public String getDisplayValue() {
		return translatedCode;
	}
}
