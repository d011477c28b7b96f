/*
 * Declares the placement-rule operations of the stock-management layer. Rules can be loaded by
 * agency, by id or by search criteria. Each rule's linked carrier-type, classification, format,
 * language and location-code ids can be listed. Rules can be created, updated and deleted, their
 * priorities shifted, their data cleared for a branch, and found from a placement descriptor level
 * or a material group.
 */
package com.lorrovik.dl.stockmanagement.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.stockmanagement.domain.placementrule.PlacementRuleDBSearchCriteria;
import com.lorrovik.dl.stockmanagement.domain.placementrule.PlacementRuleEntity;

import java.util.List;
import java.util.Optional;

public interface PlacementRuleService {

    /**
     * The returned ids have the type fetchPlacementRulesByIds takes, so the two calls chain to
     * load full entities.
     */
    List<Long> fetchPlacementRuleIdsByAgencyId(AgencyId agencyId);

    List<PlacementRuleEntity> fetchPlacementRulesForAgency(final AgencyId agencyId);

    List<PlacementRuleEntity> fetchPlacementRulesByIds(List<Long> placementRuleIds);

    List<Long> fetchCarrierTypeIdsByPlacementRuleId(Long ruleId);

    List<Long> fetchClassificationIdsByPlacementRuleId(Long ruleId);

    List<Long> fetchFormatIdsByPlacementRuleId(Long ruleId);

    List<Long> fetchLanguageIdsByPlacementRuleId(Long ruleId);

    List<Long> fetchLocationCodeIdsByPlacementRuleId(Long ruleId);

    /**
     * Absence comes back as an empty Optional rather than null.
     */
    Optional<PlacementRuleEntity> fetchPlacementRuleById(Long ruleId);

    /**
     * Create and update both take the agency apart from the entity and return a Long, not the
     * saved entity.
     */
    Long createPlacementRule(AgencyId agencyId, PlacementRuleEntity rule);

    Long updatePlacementRule(AgencyId agencyId, PlacementRuleEntity rule);

    /**
     * As named, the two bounds differ: with input 3, a rule at priority 3 falls under the
     * increment but not the decrement, which starts at priority 4.
     */
    void incrementPrioritiesLargerOrEqualToInput(AgencyId agencyId, Integer input);

    void decrementPrioritiesHigherThanInput(AgencyId agencyId, Integer input);

    void deletePlacementRule(final AgencyId agencyId, PlacementRuleEntity rule);

    /**
     * Each branch cleanup from here down takes a raw Long branch id rather than a BranchId and
     * returns nothing.
     */
    void deletePlacementRuleCarrierTypesForBranch(Long branchId);

    void deletePlacementRuleExpressionTypesForBranch(Long branchId);

    void deletePlacementRuleClassificationsForBranch(Long branchId);

    void deletePlacementRuleFormatsForBranch(Long branchId);

    void deletePlacementRuleLanguagesForBranch(Long branchId);

    void deletePlacementRuleLocationCodesForBranch(Long branchId);

    void deletePlacementRulesForBranch(Long branchId);

    List<Long> getPlacementRuleIdsBySubLocation(Long subLocationId);

    List<Long> getPlacementRuleIdsByLocation(Long locationId);

    List<Long> getPlacementRuleIdsByDepartment(Long departmentId);
    
    List<Long> getPlacementRuleIdsBySection(Long sectionId);
    
    Long countPlacementRulesByMaterialGroup(Long materialGroupId);

    /**
     * Fetches PlacementRuleEntities filtered by criteria from the database.
     * @param criteria object containing the criteria and the agency id
     * @return list of fetched PlacementRuleEntities matching the criteria
     */
    List<PlacementRuleEntity> fetchPlacementRulesForCriteria(final PlacementRuleDBSearchCriteria criteria);

    /**
     * Unlike the other linked-id lookups, expression type ids are listed per agency rather than
     * per rule.
     */
    List<Long> fetchPlacementRuleExpressionTypeIdsByAgencyId(AgencyId agencyId);
}
