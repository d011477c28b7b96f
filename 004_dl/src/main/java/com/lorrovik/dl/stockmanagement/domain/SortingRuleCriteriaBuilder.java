/*
 * Describes a fluent builder that collects shipment and material facts and turns them into a
 * SortingRuleCriteria for matching sorting rules. Each setter returns the builder so calls can be
 * chained in any order before build.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.BranchId;

import java.util.List;

public interface SortingRuleCriteriaBuilder {

    SortingRuleCriteriaBuilder loginBranch(BranchId branchId);
    SortingRuleCriteriaBuilder material(Material material);
    SortingRuleCriteriaBuilder supplyingAgencyId(String supplyingAgencyId);
    SortingRuleCriteriaBuilder loanerGroupIdsForNextLoaner(List<Long> loanerGroupIds);
    SortingRuleCriteriaBuilder isReserved(Boolean isReserved);
    SortingRuleCriteriaBuilder isSpecialHandling(Boolean isSpecialHandling);
    SortingRuleCriteriaBuilder destinationBranch(BranchId branchId);
    SortingRuleCriteriaBuilder destinationDepartment(DepartmentDescriptorEntity department);
    SortingRuleCriteriaBuilder pickupBranch(BranchId branchId);
    SortingRuleCriteriaBuilder bibliographicRecordData(CirculationBibliographicRecordData bibliographicRecordData);
    SortingRuleCriteriaBuilder materialLogisticsSystemUnresponsive(Boolean materialLogisticsSystemUnresponsive);
    SortingRuleCriteriaBuilder bookedDeliverBranch(BranchId bookedDeliverTo);

    /**
     * Ends the chain and returns the criteria built from the values set so far.
     */
    SortingRuleCriteria build();

    /**
     * A single test against a rule; its method has the same shape as SortingRuleCriteria.match.
     */
    interface SingleCriteria {
        boolean match(SortingRuleEntity rule);
    }

}
