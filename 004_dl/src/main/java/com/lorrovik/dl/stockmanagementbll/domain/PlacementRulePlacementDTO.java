/*
 * Holds a PlacementEntity together with a placement rule id in a mutable pair whose equality and
 * hash code are computed from both fields.
 */
package com.lorrovik.dl.stockmanagementbll.domain;

import com.lorrovik.dl.stockmanagement.domain.PlacementEntity;

import java.util.Objects;

public class PlacementRulePlacementDTO {
    private PlacementEntity placementEntity;
    private Long placementRuleId;

    public PlacementRulePlacementDTO(PlacementEntity placementEntity, Long placementRuleId) {
        this.placementEntity = placementEntity;
        this.placementRuleId = placementRuleId;
    }

    /**
     * Leaves both fields null until the setters run; two such empty instances are equal, since
     * Objects.equals treats two nulls as equal.
     */
    public PlacementRulePlacementDTO() {}

    public PlacementEntity getPlacementEntity() {
        return placementEntity;
    }

    public void setPlacementEntity(PlacementEntity placementEntity) {
        this.placementEntity = placementEntity;
    }

    public Long getPlacementRuleId() {
        return placementRuleId;
    }

    public void setPlacementRuleId(Long placementRuleId) {
        this.placementRuleId = placementRuleId;
    }

    /**
     * The entity is compared through PlacementEntity's own equals, so the result follows that
     * class's definition; changing a field after the object is placed in a hash set changes its
     * hash.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PlacementRulePlacementDTO that = (PlacementRulePlacementDTO) o;
        return Objects.equals(placementEntity, that.placementEntity) && Objects.equals(placementRuleId, that.placementRuleId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(placementEntity, placementRuleId);
    }
}
