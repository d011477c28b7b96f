/*
 * Pairs a placement with the id of a placement rule, both fixed at construction, and compares and
 * hashes instances by the two values together.
 */
package com.lorrovik.dl.stockmanagement.domain.placementrule;

import com.lorrovik.dl.stockmanagement.domain.PlacementDTO;

import java.util.Objects;

public class PlacementWithRuleDTO {

    private PlacementDTO placementDTO;
    private Long placementRuleId;

    public PlacementWithRuleDTO(PlacementDTO placementDTO, Long placementRuleId) {
        this.placementDTO = placementDTO;
        this.placementRuleId = placementRuleId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PlacementWithRuleDTO that = (PlacementWithRuleDTO) o;
        // Objects.equals and Objects.hash accept nulls, so either part may be null and still
        // compare and hash consistently.
        return Objects.equals(placementDTO, that.placementDTO)
                && Objects.equals(placementRuleId, that.placementRuleId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(placementDTO, placementRuleId);
    }
}
