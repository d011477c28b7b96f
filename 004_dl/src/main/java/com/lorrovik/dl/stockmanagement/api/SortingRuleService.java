/*
 * Declares sorting-rule operations within a sorting profile: listing, single lookup, create,
 * update, delete, and moving a rule up, down or to the top. Rules can also be found by placement
 * level, material group, loaner group or float group, and cleaned up per branch or per profile.
 */
package com.lorrovik.dl.stockmanagement.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.stockmanagement.domain.SortingRuleCriteria;
import com.lorrovik.dl.stockmanagement.domain.SortingRuleEntity;

import java.util.List;

public interface SortingRuleService {

    /**
     * The profile id is a primitive long here, so it can never be null, unlike the Long profile id
     * in deleteAllSortingRulesOfSortingProfile.
     */
    List<SortingRuleEntity> fetchSortingRules(AgencyId agencyId, long sortingProfileId);

    List<Long> getSortingRulesBySubLocation(Long subLocationId);

    List<Long> getSortingRulesByLocation(Long locationId);

    List<Long> getSortingRulesByDepartment(Long departmentId);

    List<Long> getSortingRulesBySection(Long sectionId);

    List<SortingRuleEntity> getSortingRulesByMaterialGroup(Long materialGroupId);

    /**
     * Varargs, so zero or more loaner group ids can be passed in one call.
     */
    List<SortingRuleEntity> getSortingRulesByLoanerGroups(Long ... loanerGroupIds);

    List<SortingRuleEntity> getSortingRulesByFloatGroup(Long floatGroupId);

    SortingRuleEntity fetchSortingRule(Long id);

    SortingRuleEntity createSortingRule(SortingRuleEntity sortingRule);

    SortingRuleEntity updateSortingRule(SortingRuleEntity sortingRule);

    void deleteSortingRules(List<SortingRuleEntity> sortingRules);

    void deleteAllSortingRulesOfSortingProfile(AgencyId agencyId, Long sortingProfileId);

    /**
     * Delete and the three moves each take agency, profile id and rule and return a List of rules
     * rather than a single entity.
     */
    List<SortingRuleEntity> deleteSortingRule(AgencyId agencyId, long sortingProfileId, SortingRuleEntity sortingRule);

    List<SortingRuleEntity> moveSortingRuleUp(AgencyId agencyId, long sortingProfileId, SortingRuleEntity sortingRule);

    List<SortingRuleEntity> moveSortingRuleDown(AgencyId agencyId, long sortingProfileId, SortingRuleEntity sortingRule);

    List<SortingRuleEntity> moveSortingRuleToTop(AgencyId agencyId, long sortingProfileId, SortingRuleEntity sortingRule);

    SortingRuleEntity getSortingRule(final AgencyId agencyId, final Long id, final SortingRuleCriteria criteria);

    void deleteAllForBranch(final BranchId branchId);

    List<Long> fetchSortingRuleIdsForAgency(final AgencyId agencyId);

}
