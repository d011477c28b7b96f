package com.lorrovik.dl.stockmanagementbll.api.materialautoplacementupdate;

import com.lorrovik.dl.stockmanagement.domain.placementrule.PlacementRuleEntity;
import com.lorrovik.dl.stockmanagement.domain.placementrule.PlacementRuleHighestPriorityCriteriaDTO;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.AutoPlacement;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.ExpressionType;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.ShelfSignature;

import java.util.List;

/**
 * Placement rule lookup used by the auto placement flow; implementations pick one rule out of
 * several candidates by priority, where a lower priority number wins.
 */
public interface PlacementRuleBllService {

    /**
     * Fetch the highest priority placement rule for the given criteria object
     * @return PlacementRuleEntity
     * @param criteria
     */
    PlacementRuleEntity fetchHighestPriorityPlacementRuleForCriteria(
            PlacementRuleHighestPriorityCriteriaDTO criteria);

    /**
     * Find the highest priority material rule in a list of material rules based on the filter provided <br>
     * and return that material rule. Each list is already sorted based on priority, so the first material rule
     * that has the lowest priority number is already selected
     * @param criteria
     * @return PlacementRuleEntity
     */
    PlacementRuleEntity findHighestPriorityPlacementRuleInList(
            AutoPlacement autoPlacement,
            List<ExpressionType> expressionTypes,
            List<PlacementRuleEntity> criteria
    );

    /**
     * Check if a given shelfSignature matches a given placementRule.
     * @param placementRule
     * @param shelfSignature
     * @return boolean
     */
    boolean shelfSignatureMatchesPlacementRule(PlacementRuleEntity placementRule, ShelfSignature shelfSignature);

}
