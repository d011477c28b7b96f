/*
 * Holds the filters for a placement-rule lookup: an agency, a list of expression types, a material
 * group, and the branch, department, section, location and sublocation ids. It is built in one of
 * two ways. Either the empty constructor is followed by setters, field by field, or the DTO
 * constructor builds it in one step from a PlacementRuleHighestPriorityCriteriaDTO, taking over
 * its eight values one for one. Value-based equals and hashCode let two criteria with the same
 * filters count as the same key.
 */
package com.lorrovik.dl.stockmanagement.domain.placementrule;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.ExpressionType;

import java.util.List;
import java.util.Objects;

public class PlacementRuleDBSearchCriteria {

	private AgencyId agencyId;
	/**
	 * Compared with List.equals in equals, so the same expression types in a different order make
	 * two criteria unequal.
	 */
	private List<ExpressionType> expressionTypes;
	private Long materialGroupId;
	private Long currentBranchId;
	private Long currentDepartmentId;
	private Long currentSectionId;
	private Long currentLocationId;
	private Long currentSublocationId;

	/**
	 * Leaves every filter null; callers set only the ones they need.
	 */
	public PlacementRuleDBSearchCriteria() {
	}

	/**
	 * A null argument throws NullPointerException at the first getter call. The list field takes
	 * whatever reference getExpressionTypes returns.
	 */
	public PlacementRuleDBSearchCriteria(PlacementRuleHighestPriorityCriteriaDTO placementRuleCriteriaDTO) {
		this.agencyId = placementRuleCriteriaDTO.getAgencyId();
		this.expressionTypes = placementRuleCriteriaDTO.getExpressionTypes();
		this.materialGroupId = placementRuleCriteriaDTO.getMaterialGroupId();
		this.currentBranchId = placementRuleCriteriaDTO.getCurrentBranchId();
		this.currentDepartmentId = placementRuleCriteriaDTO.getCurrentDepartmentId();
		this.currentSectionId = placementRuleCriteriaDTO.getCurrentSectionId();
		this.currentLocationId = placementRuleCriteriaDTO.getCurrentLocationId();
		this.currentSublocationId = placementRuleCriteriaDTO.getCurrentSublocationId();
	}

	public AgencyId getAgencyId() {
		return agencyId;
	}

	public void setAgencyId(AgencyId agencyId) {
		this.agencyId = agencyId;
	}

	public Long getMaterialGroupId() {
		return materialGroupId;
	}

	public void setMaterialGroupId(Long materialGroupId) {
		this.materialGroupId = materialGroupId;
	}

	public Long getCurrentBranchId() {
		return currentBranchId;
	}

	public void setCurrentBranchId(Long currentBranchId) {
		this.currentBranchId = currentBranchId;
	}

	public Long getCurrentDepartmentId() {
		return currentDepartmentId;
	}

	public void setCurrentDepartmentId(Long currentDepartmentId) {
		this.currentDepartmentId = currentDepartmentId;
	}

	public Long getCurrentSectionId() {
		return currentSectionId;
	}

	public void setCurrentSectionId(Long currentSectionId) {
		this.currentSectionId = currentSectionId;
	}

	public Long getCurrentLocationId() {
		return currentLocationId;
	}

	public void setCurrentLocationId(Long currentLocationId) {
		this.currentLocationId = currentLocationId;
	}

	public Long getCurrentSublocationId() {
		return currentSublocationId;
	}

	public void setCurrentSublocationId(Long currentSublocationId) {
		this.currentSublocationId = currentSublocationId;
	}

	public List<ExpressionType> getExpressionTypes() {
		return expressionTypes;
	}

	public void setExpressionTypes(List<ExpressionType> expressionTypes) {
		this.expressionTypes = expressionTypes;
	}

	/**
	 * Only objects of exactly this class can be equal, because getClass is compared rather than
	 * using instanceof. All eight fields must match, and two nulls count as equal through
	 * Objects.equals.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (null == o || getClass() != o.getClass()) return false;
		PlacementRuleDBSearchCriteria that = (PlacementRuleDBSearchCriteria) o;
		if (!Objects.equals(agencyId, that.agencyId)) return false;
		if (!Objects.equals(expressionTypes, that.expressionTypes)) return false;
		if (!Objects.equals(materialGroupId, that.materialGroupId)) return false;
		if (!Objects.equals(currentBranchId, that.currentBranchId)) return false;
		if (!Objects.equals(currentDepartmentId, that.currentDepartmentId)) return false;
		if (!Objects.equals(currentSectionId, that.currentSectionId)) return false;
		if (!Objects.equals(currentLocationId, that.currentLocationId)) return false;
		return Objects.equals(currentSublocationId, that.currentSublocationId);
	}

	@Override
	public int hashCode() {
		// Uses the 31-multiplier scheme over the same eight fields as equals, with a null field
		// adding 0, so equal criteria give equal hashes. For example, all fields null gives 0, and
		// only materialGroupId = 1 set gives 1 * 31^5 = 28629151. The fields are mutable, so an
		// instance changed while used as a hash key will no longer be found.
		int result = null != agencyId ? agencyId.hashCode() : 0;
		result = 31 * result + (null != expressionTypes ? expressionTypes.hashCode() : 0);
		result = 31 * result + (null != materialGroupId ? materialGroupId.hashCode() : 0);
		result = 31 * result + (null != currentBranchId ? currentBranchId.hashCode() : 0);
		result = 31 * result + (null != currentDepartmentId ? currentDepartmentId.hashCode() : 0);
		result = 31 * result + (null != currentSectionId ? currentSectionId.hashCode() : 0);
		result = 31 * result + (null != currentLocationId ? currentLocationId.hashCode() : 0);
		result = 31 * result + (null != currentSublocationId ? currentSublocationId.hashCode() : 0);
		return result;
	}
}
