/*
 * Holds the outcome of checking whether a float group can be deleted: the group's id and name, a
 * deletable flag, and counts of the materials, themes, subscriptions, purchases and sorting rules
 * it touches, plus a ceiling on affected materials. The class only stores these values, and the
 * flag is taken as given rather than worked out from the counts and the ceiling. Jackson builds an
 * instance through the annotated constructor, and the no-argument constructor with setters lets
 * other code fill one in step by step.
 */
package com.lorrovik.dl.stockmanagementbll.domain;

import com.lorrovik.dl.api.POJO;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class FloatGroupDeletePreviewDTO extends POJO {

	private long floatGroupId;
	private String floatGroupName;
	private boolean deletable;
	/**
	 * Filled from the JSON key "numberOfAffectedMaterials" in the creator, not from a key matching
	 * this field's name.
	 */
	private long numberOfMaterialsWithDefaultFloatGroup;
	private long numberOfAffectedThemes;
	private long numberOfMaterialsWithAffectedTheme;
	private long numberOfAffectedSubscriptions;
	private long numberOfAffectedPurchases;
	/**
	 * Held as an int, unlike the other counts, which are longs.
	 */
	private int numberOfAffectedSortingRules;	
	/**
	 * Carried alongside the counts for the reader to compare against; nothing in this class uses
	 * it to set the deletable flag.
	 */
	private long maxAffectedMaterialsToAllowFloatGroupDelete;

	/**
	 * Each parameter is bound to its JSON key by name, so renaming a key breaks reading existing
	 * payloads; note the fourth parameter reads "numberOfAffectedMaterials".
	 */
	@JsonCreator
	public FloatGroupDeletePreviewDTO(
			@JsonProperty("floatGroupId") long floatGroupId,
			@JsonProperty("floatGroupName") String floatGroupName,
			@JsonProperty("deletable") boolean deletable,
			@JsonProperty("numberOfAffectedMaterials") long numberOfMaterialsWithDefaultFloatGroup,
			@JsonProperty("numberOfAffectedThemes") long numberOfAffectedThemes,
			@JsonProperty("numberOfMaterialsWithAffectedTheme") long numberOfMaterialsWithAffectedTheme,
			@JsonProperty("numberOfAffectedSubscriptions") long numberOfAffectedSubscriptions,
			@JsonProperty("numberOfAffectedPurchases") long numberOfAffectedPurchases,
			@JsonProperty("numberOfAffectedSortingRules") int numberOfAffectedSortingRules,
			@JsonProperty("maxAffectedMaterialsToAllowFloatGroupDelete") long maxAffectedMaterialsToAllowFloatGroupDelete) {
		this.floatGroupId = floatGroupId;
		this.floatGroupName = floatGroupName;
		this.deletable = deletable;
		this.numberOfMaterialsWithDefaultFloatGroup = numberOfMaterialsWithDefaultFloatGroup;
		this.numberOfAffectedThemes = numberOfAffectedThemes;
		this.numberOfMaterialsWithAffectedTheme = numberOfMaterialsWithAffectedTheme;
		this.numberOfAffectedSubscriptions = numberOfAffectedSubscriptions;
		this.numberOfAffectedPurchases = numberOfAffectedPurchases;
		this.numberOfAffectedSortingRules = numberOfAffectedSortingRules;
		this.maxAffectedMaterialsToAllowFloatGroupDelete = maxAffectedMaterialsToAllowFloatGroupDelete;
	}

	/**
	 * Leaves the id and counts at 0, the name null and the flag false until setters fill them.
	 */
	public FloatGroupDeletePreviewDTO() {
	}

	/**
	 * Boxes the primitive id, so the result is never null, even on an empty instance.
	 */
	public Long getFloatGroupId() {
		return this.floatGroupId;
	}

	/**
	 * Unboxes its argument into a primitive field, so passing null throws a NullPointerException;
	 * the same holds for every setter that takes a Long.
	 */
	public void setFloatGroupId(Long id) {
		this.floatGroupId = id;
	}

	public String getFloatGroupName() {
		return this.floatGroupName;
	}

	public void setFloatGroupName(String name) {
		this.floatGroupName = name;
	}

	public boolean isDeletable() {
		return this.deletable;
	}

	public void setDeletable(boolean deletable) {
		this.deletable = deletable;
	}

	public Long getNumberOfAffectedThemes() {
		return this.numberOfAffectedThemes;
	}

	public void setNumberOfAffectedThemes(Long numberOfAffectedThemes) {
		this.numberOfAffectedThemes = numberOfAffectedThemes;
	}

	public Long getNumberOfAffectedSubscriptions() {
		return this.numberOfAffectedSubscriptions;
	}

	public void setNumberOfAffectedSubscriptions(Long numberOfAffectedSubscriptions) {
		this.numberOfAffectedSubscriptions = numberOfAffectedSubscriptions;
	}

	public Long getNumberOfAffectedPurchases() {
		return this.numberOfAffectedPurchases;
	}

	public void setNumberOfAffectedPurchases(Long numberOfAffectedPurchases) {
		this.numberOfAffectedPurchases = numberOfAffectedPurchases;
	}

	public Long getNumberOfMaterialsWithDefaultFloatGroup() {
		return this.numberOfMaterialsWithDefaultFloatGroup;
	}

	/**
	 * Writes the field the creator fills from "numberOfAffectedMaterials".
	 */
	public void setNumberOfMaterialsWithDefaultFloatGroup(Long numberOfAffectedMaterials) {
		this.numberOfMaterialsWithDefaultFloatGroup = numberOfAffectedMaterials;
	}

	public Long getNumberOfMaterialsWithAffectedTheme() {
		return this.numberOfMaterialsWithAffectedTheme;
	}

	public void setNumberOfMaterialsWithAffectedTheme(Long numberOfMaterialsWithAffectedTheme) {
		this.numberOfMaterialsWithAffectedTheme = numberOfMaterialsWithAffectedTheme;
	}
	
	public int getNumberOfAffectedSortingRules() {
		return numberOfAffectedSortingRules;
	}

	public void setNumberOfAffectedSortingRules(int numberOfAffectedSortingRules) {
		this.numberOfAffectedSortingRules = numberOfAffectedSortingRules;
	}

	public long getMaxAffectedMaterialsToAllowFloatGroupDelete() {
		return maxAffectedMaterialsToAllowFloatGroupDelete;
	}

	public void setMaxAffectedMaterialsToAllowFloatGroupDelete(long maxAffectedMaterialsToAllowFloatGroupDelete) {
		this.maxAffectedMaterialsToAllowFloatGroupDelete = maxAffectedMaterialsToAllowFloatGroupDelete;
	}
}
