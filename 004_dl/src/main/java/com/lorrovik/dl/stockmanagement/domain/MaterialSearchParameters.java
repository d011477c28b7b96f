/*
 * Mutable bag of optional criteria for a material search. Criteria cover branch and placement
 * levels, state, float group, tag and group ids, several date ranges, a discard flag, theme and
 * record ids, a CQL string, a fuzzy distance and the last scanned branch. Callers build it with
 * the no-argument constructor and then set only the criteria they need. Everything but the theme
 * list and the physical-materials flag starts as null.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.systematic.ll.cicero.bibliographicrecord.adapter.search.Fuzzy;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MaterialSearchParameters {

	/**
	 * Compared as the exact value the caller supplies; nothing here trims or normalises it.
	 */
	private String materialNumber;

	/**
	 * Branch and its placement levels, department, section, location and sublocation, are
	 * independent fields, so a caller can set a lower level without the levels above it.
	 */
	private BranchId branchId;
	private Long departmentId;
	private Long sectionId;
	private Long locationId;
	private Long sublocationId;

	private MaterialState materialState;

	private Long floatGroupId;
	private Long materialTagId;
	private Long materialGroupId;

	/**
	 * Each date criterion is a from/to pair of separate fields, and nothing here checks that from
	 * is not after to or that both are set.
	 */
	private LocalDate acquisitionDateFrom;
	private LocalDate acquisitionDateTo;

	private LocalDate endDateFrom;
	private LocalDate endDateTo;

	/**
	 * Boxed Boolean, so it has three values: null when never set, true, or false.
	 */
	private Boolean markedForDiscarding;

	private LocalDate latestLoanTime;

	/**
	 * Starts as an empty list, so getThemeIds returns a non-null list until setThemeIds replaces
	 * it, possibly with null.
	 */
	private List<Long> themeIds = new ArrayList<>();

	private String cqlSearchString;
	/**
	 * Unlike themeIds this starts as null, so callers reading it must handle null as well as an
	 * empty set.
	 */
	private Set<Long> recordIds;

	private LocalDate latestStateChangeDateFrom;
	private LocalDate latestStateChangeDateTo;

	/**
	 * Uses the Fuzzy type from the bibliographic record search adapter, so its meaning is set by
	 * that adapter.
	 */
	private Fuzzy fuzzyDistance;

	// Whether the search is for physical materials
	private boolean searchForPhysicalMaterials = false;

	private BranchId lastScannedBranchIsil;

	public MaterialSearchParameters() {
		super();
	}

	/**
	 * Returns the boxed value as stored, so it can be null when the criterion was never set.
	 */
	public Boolean isMarkedForDiscarding() {
		return markedForDiscarding;
	}

	public void setMarkedForDiscarding(Boolean markedForDiscarding) {
		this.markedForDiscarding = markedForDiscarding;
	}

	public String getMaterialNumber() {
		return materialNumber;
	}

	public void setMaterialNumber(String materialNumber) {
		this.materialNumber = materialNumber;
	}

	public MaterialState getMaterialState() {
		return materialState;
	}

	public void setMaterialState(MaterialState materialState) {
		this.materialState = materialState;
	}

	public Long getFloatGroupId() {
		return floatGroupId;
	}

	public void setFloatGroupId(Long floatGroupId) {
		this.floatGroupId = floatGroupId;
	}

	public Long getMaterialTagId() {
		return materialTagId;
	}

	public void setMaterialTagId(Long materialTagId) {
		this.materialTagId = materialTagId;
	}

	public Long getMaterialGroupId() {
		return materialGroupId;
	}

	public void setMaterialGroupId(Long materialGroupId) {
		this.materialGroupId = materialGroupId;
	}

	public BranchId getBranchId() {
		return branchId;
	}

	public void setBranchId(BranchId branchId) {
		this.branchId = branchId;
	}

	public Long getDepartmentId() {
		return departmentId;
	}

	public void setDepartmentId(Long departmentId) {
		this.departmentId = departmentId;
	}

	public Long getSectionId() {
		return sectionId;
	}

	public void setSectionId(Long sectionId) {
		this.sectionId = sectionId;
	}

	public Long getLocationId() {
		return locationId;
	}

	public void setLocationId(Long locationId) {
		this.locationId = locationId;
	}

	public Long getSublocationId() {
		return sublocationId;
	}

	public void setSublocationId(Long sublocationId) {
		this.sublocationId = sublocationId;
	}

	public LocalDate getAcquisitionDateFrom() {
		return acquisitionDateFrom;
	}

	public void setAcquisitionDateFrom(LocalDate acquisitionDateFrom) {
		this.acquisitionDateFrom = acquisitionDateFrom;
	}

	public LocalDate getAcquisitionDateTo() {
		return acquisitionDateTo;
	}

	public void setAcquisitionDateTo(LocalDate acquisitionDateTo) {
		this.acquisitionDateTo = acquisitionDateTo;
	}

	public LocalDate getEndDateFrom() {
		return endDateFrom;
	}

	public void setEndDateFrom(LocalDate endDateFrom) {
		this.endDateFrom = endDateFrom;
	}

	public LocalDate getEndDateTo() {
		return endDateTo;
	}

	public void setEndDateTo(LocalDate endDateTo) {
		this.endDateTo = endDateTo;
	}

	public LocalDate getLatestLoanTime() {
		return latestLoanTime;
	}

	public void setLatestLoanTime(LocalDate latestLoanTime) {
		this.latestLoanTime = latestLoanTime;
	}

	public String getCqlSearchString() {
		return cqlSearchString;
	}

	public void setCqlSearchString(String cqlSearchString) {
		this.cqlSearchString = cqlSearchString;
	}

	public Set<Long> getRecordIds() {
		return recordIds;
	}

	public void setRecordIds(Set<Long> recordIds) {
		this.recordIds = recordIds;
	}

	/**
	 * Returns the live list, not a copy, so adding to the result changes this object's criteria.
	 */
	public List<Long> getThemeIds() {
		return themeIds;
	}

	public void setThemeIds(List<Long> themeIds) {
		this.themeIds = themeIds;
	}

	public LocalDate getLatestStateChangeDateFrom() {
		return latestStateChangeDateFrom;
	}

	public void setLatestStateChangeDateFrom(LocalDate latestStateChangeDateFrom) {
		this.latestStateChangeDateFrom = latestStateChangeDateFrom;
	}

	public LocalDate getLatestStateChangeDateTo() {
		return latestStateChangeDateTo;
	}

	public void setLatestStateChangeDateTo(LocalDate latestStateChangeDateTo) {
		this.latestStateChangeDateTo = latestStateChangeDateTo;
	}

	public Fuzzy getFuzzyDistance() {
		return fuzzyDistance;
	}

	public void setFuzzyDistance(Fuzzy fuzzyDistance) {
		this.fuzzyDistance = fuzzyDistance;
	}

	/**
	 * Uses a get prefix rather than is, even though the field is a primitive boolean.
	 */
	public boolean getSearchForPhysicalMaterials() {
		return searchForPhysicalMaterials;
	}

	public void setSearchForPhysicalMaterials(boolean searchForPhysicalMaterials) {
		this.searchForPhysicalMaterials = searchForPhysicalMaterials;
	}

	public BranchId getLastScannedBranchIsil() {
		return lastScannedBranchIsil;
	}

	public void setLastScannedBranchIsil(BranchId lastScannedBranchIsil) {
		this.lastScannedBranchIsil = lastScannedBranchIsil;
	}
}
