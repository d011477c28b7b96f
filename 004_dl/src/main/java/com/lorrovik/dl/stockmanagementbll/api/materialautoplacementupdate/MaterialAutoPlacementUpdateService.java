package com.lorrovik.dl.stockmanagementbll.api.materialautoplacementupdate;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.stockmanagement.domain.MaterialAutoPlacementJobStatusEntity;
import com.lorrovik.dl.stockmanagement.domain.placementrule.PlacementRuleEntity;
import com.lorrovik.dl.stockmanagementbll.domain.PlacementRulePlacementDTO;

import java.util.List;
import java.util.Map;

/**
 * Material Auto Placement Update API.
 * Based on placement rules Material is placed at the correct branch/area/section.
 */
public interface MaterialAutoPlacementUpdateService {
    /**
     * Returns a placement rule where all of its criteria match with the provided material.
     * @param materialId Material id as Long
     * @return PlacementRuleEntity
     */
    PlacementRuleEntity getPlacementRuleMatchingMaterial(Long materialId);

    /**
     * Returns a Map of MaterialPlacementDtos according to the criteria of the provided placement rule.
     * @param agencyId Agency id
     * @param materialIds List of material ids
     *
     * @return  Map of PlacementRulePlacementDTOs (Removes the ExpressionTypes so the key is unique.)
     * with a list of Material ids as value.
     */
    Map<Long,PlacementRulePlacementDTO> getRulePlacementInformationForMaterials(AgencyId agencyId, List<Long> materialIds);

    /**
     * Updates all materials without the "isOnLoan" attribute and without an "errorCode" attribute, that match the
     * placementRule criteria with a new placement according to the placementRule.
     * @param agencyId Agency id
     * @param placementRuleJobStatus the job status entity
     * @return The total number of materials that are updated
     * @throws  IllegalArgumentException if the ruleJobStatus has a null PlacementRuleEntity or if the ruleJobStatus
     *              has the status COMPLETED
     */
    int updateMaterials(AgencyId agencyId, MaterialAutoPlacementJobStatusEntity placementRuleJobStatus);
}
