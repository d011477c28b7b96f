/*
 * Carries the lookup inputs for choosing a placement rule: an agency, a record's auto-placement
 * data, a list of expression types, a material group and five levels of current placement, from
 * branch down to sublocation. The placement fields and the material group match the columns of the
 * same names on QPlacementRuleEntity. Every field is optional and is set through its setter after
 * construction. Equality and hash code cover all nine fields, so two instances built from the same
 * values act as the same map key or set member.
 */
package com.lorrovik.dl.stockmanagement.domain.placementrule;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.AutoPlacement;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.ExpressionType;

import java.util.List;

public class PlacementRuleHighestPriorityCriteriaDTO {
    private AgencyId agencyId;
    AutoPlacement recordAutoPlacementData;
    private List<ExpressionType> expressionTypes;
    private Long materialGroupId;
    private Long currentBranchId;
    private Long currentDepartmentId;
    private Long currentSectionId;
    private Long currentLocationId;
    private Long currentSublocationId;

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public AutoPlacement getRecordAutoPlacementData() {
        return recordAutoPlacementData;
    }

    public void setRecordAutoPlacementData(AutoPlacement recordAutoPlacementData) {
        this.recordAutoPlacementData = recordAutoPlacementData;
    }

    public List<ExpressionType> getExpressionTypes() {
        return expressionTypes;
    }

    /**
     * Keeps the caller's list reference as is, so later changes to that list show up here and
     * change the results of equals and hashCode.
     */
    public void setExpressionTypes(List<ExpressionType> expressionTypes) {
        this.expressionTypes = expressionTypes;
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing runtime classes means an instance of a subclass is never equal to an instance
        // of this class, even when every field matches.
        if (o == null || getClass() != o.getClass()) return false;

        PlacementRuleHighestPriorityCriteriaDTO that = (PlacementRuleHighestPriorityCriteriaDTO) o;

        // Each check treats two nulls as equal and a null against a non-null as different;
        // AgencyId and AutoPlacement comparisons rely on their own equals.
        if (agencyId != null ? !agencyId.equals(that.agencyId) : that.agencyId != null) return false;
        if (recordAutoPlacementData != null ? !recordAutoPlacementData.equals(that.recordAutoPlacementData) : that.recordAutoPlacementData != null)
            return false;
        // List equality depends on order, so the same expression types in a different order make
        // the two objects unequal.
        if (expressionTypes != null ? !expressionTypes.equals(that.expressionTypes) : that.expressionTypes != null)
            return false;
        if (materialGroupId != null ? !materialGroupId.equals(that.materialGroupId) : that.materialGroupId != null)
            return false;
        if (currentBranchId != null ? !currentBranchId.equals(that.currentBranchId) : that.currentBranchId != null)
            return false;
        if (currentDepartmentId != null ? !currentDepartmentId.equals(that.currentDepartmentId) : that.currentDepartmentId != null)
            return false;
        if (currentSectionId != null ? !currentSectionId.equals(that.currentSectionId) : that.currentSectionId != null)
            return false;
        if (currentLocationId != null ? !currentLocationId.equals(that.currentLocationId) : that.currentLocationId != null)
            return false;
        // The last field's comparison is returned directly instead of falling through to a final
        // true.
        return currentSublocationId != null ? currentSublocationId.equals(that.currentSublocationId) : that.currentSublocationId == null;
    }

    @Override
    public int hashCode() {
        // Folds each field's hash into an int with multiplier 31, using 0 for nulls, and int
        // overflow simply wraps; with only agencyId set to hash h the result is h times 31 to the
        // eighth, and with every field null it is 0.
        int result = agencyId != null ? agencyId.hashCode() : 0;
        result = 31 * result + (recordAutoPlacementData != null ? recordAutoPlacementData.hashCode() : 0);
        result = 31 * result + (expressionTypes != null ? expressionTypes.hashCode() : 0);
        result = 31 * result + (materialGroupId != null ? materialGroupId.hashCode() : 0);
        result = 31 * result + (currentBranchId != null ? currentBranchId.hashCode() : 0);
        result = 31 * result + (currentDepartmentId != null ? currentDepartmentId.hashCode() : 0);
        result = 31 * result + (currentSectionId != null ? currentSectionId.hashCode() : 0);
        result = 31 * result + (currentLocationId != null ? currentLocationId.hashCode() : 0);
        result = 31 * result + (currentSublocationId != null ? currentSublocationId.hashCode() : 0);
        return result;
    }
}
