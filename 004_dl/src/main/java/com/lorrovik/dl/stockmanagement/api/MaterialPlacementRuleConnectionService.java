/*
 * Declares links between materials and placement rules. Links are created for many materials under
 * one rule or for one material, deleted by material or by rule in single and list forms, and read
 * back as ids or as a rule DTO for one material.
 */
package com.lorrovik.dl.stockmanagement.api;

import com.lorrovik.dl.stockmanagement.domain.placementrule.MaterialPlacementRuleDTO;

import java.util.List;

public interface MaterialPlacementRuleConnectionService {
    /**
     * Takes a list of material ids and one rule id. The singular create below takes one material
     * id instead.
     */
    void createMaterialPlacementRuleConnections(List<Long> materialIds, Long placementRuleId);

    void createMaterialAutoPlacementConnection(Long materialId, Long placementRuleId);

    void deleteMaterialAutoPlacementConnectionForMaterial(Long materialId);

    void deleteMaterialAutoPlacementConnectionsForMaterials(List<Long> materialIds);

    void deleteMaterialAutoPlacementConnectionForPlacementRule(Long placementRuleId);

    void deleteMaterialAutoPlacementConnectionsForPlacementRules(List<Long> placementRuleIds);

    /**
     * Takes placement rule ids and returns List<Long>.
     */
    List<Long> fetchIdsForPlacementRuleIds(List<Long> placementRulesIds);

    MaterialPlacementRuleDTO fetchRuleNameAndTimestampForMaterial(Long materialId);
}
