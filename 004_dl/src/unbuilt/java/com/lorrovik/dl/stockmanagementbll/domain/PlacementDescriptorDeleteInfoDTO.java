/*
 * Reports whether a placement descriptor can be deleted, as an immutable value: the descriptor id,
 * a delete status, a force-delete flag and eleven reference flags split into seven hard and four
 * soft blockers. Jackson builds it through the annotated constructor, while the two-argument
 * constructor clears every flag. hasHardBlockers and hasSoftBlockers each OR one group of flags,
 * so callers can tell the two kinds of reference apart without reading every getter.
 */
package com.lorrovik.dl.stockmanagementbll.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.stockmanagement.domain.DeleteResponseEnum;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.constraints.NotNull;

public class PlacementDescriptorDeleteInfoDTO extends POJO {

    @NotNull
    private final Long placementDescriptorId;

    @NotNull
    private final DeleteResponseEnum deleteStatus;

    /**
     * Stored as given; nothing in this class derives it from the blocker flags or checks it
     * against them.
     */
    private final boolean forceDeleteAllowed;

    // Hard blockers
    private final boolean referencedBySortingRules;
    /**
     * Together with the sorting-rule flag above, each flag down to referencedBySubscriptions is
     * ORed in hasHardBlockers. A new hard flag must be added there, to the JSON creator and as an
     * extra false in the two-argument constructor.
     */
    private final boolean referencedByShelves;
    private final boolean referencedByPlacementRules;
    private final boolean referencedByMarkDiscardRules;
    private final boolean referencedByMaterialSelectionListTemplates;
    private final boolean referencedByThemes;
    private final boolean referencedBySubscriptions;

    // Soft blockers
    private final boolean referencedByMaterials;
    /**
     * With referencedByMaterials above, these flags form the group ORed in hasSoftBlockers.
     */
    private final boolean referencedByOpenOrderLines;
    private final boolean referencedByOpenPurchaseLines;
    private final boolean referencedByPurchaseTemplates;

    @JsonCreator
    public PlacementDescriptorDeleteInfoDTO(@JsonProperty("placementDescriptorId") Long placementDescriptorId,
                                             @JsonProperty("deleteStatus") DeleteResponseEnum deleteStatus,
                                             @JsonProperty("forceDeleteAllowed") boolean forceDeleteAllowed,
                                             @JsonProperty("referencedBySortingRules") boolean referencedBySortingRules,
                                             @JsonProperty("referencedByShelves") boolean referencedByShelves,
                                             @JsonProperty("referencedByPlacementRules") boolean referencedByPlacementRules,
                                             @JsonProperty("referencedByMarkDiscardRules") boolean referencedByMarkDiscardRules,
                                             @JsonProperty("referencedByMaterialSelectionListTemplates") boolean referencedByMaterialSelectionListTemplates,
                                             @JsonProperty("referencedByThemes") boolean referencedByThemes,
                                             @JsonProperty("referencedBySubscriptions") boolean referencedBySubscriptions,
                                             @JsonProperty("referencedByMaterials") boolean referencedByMaterials,
                                             @JsonProperty("referencedByOpenOrderLines") boolean referencedByOpenOrderLines,
                                             @JsonProperty("referencedByOpenPurchaseLines") boolean referencedByOpenPurchaseLines,
                                             @JsonProperty("referencedByPurchaseTemplates") boolean referencedByPurchaseTemplates) {
        this.placementDescriptorId = placementDescriptorId;
        this.deleteStatus = deleteStatus;
        this.forceDeleteAllowed = forceDeleteAllowed;
        this.referencedBySortingRules = referencedBySortingRules;
        this.referencedByShelves = referencedByShelves;
        this.referencedByPlacementRules = referencedByPlacementRules;
        this.referencedByMarkDiscardRules = referencedByMarkDiscardRules;
        this.referencedByMaterialSelectionListTemplates = referencedByMaterialSelectionListTemplates;
        this.referencedByThemes = referencedByThemes;
        this.referencedBySubscriptions = referencedBySubscriptions;
        this.referencedByMaterials = referencedByMaterials;
        this.referencedByOpenOrderLines = referencedByOpenOrderLines;
        this.referencedByOpenPurchaseLines = referencedByOpenPurchaseLines;
        this.referencedByPurchaseTemplates = referencedByPurchaseTemplates;
    }

    /**
     * Passes twelve false values in parameter order, forceDeleteAllowed first and then the eleven
     * reference flags, so both blocker checks return false. For example, new
     * PlacementDescriptorDeleteInfoDTO(5L, status) reports no hard and no soft blockers.
     */
    public PlacementDescriptorDeleteInfoDTO(Long placementDescriptorId, DeleteResponseEnum deleteStatus) {
        this(placementDescriptorId, deleteStatus, false, false, false, false, false, false, false, false, false, false, false, false);
    }

    /**
     * Stops at the first true flag. With only referencedByThemes set, it returns true while
     * hasSoftBlockers stays false.
     */
    public boolean hasHardBlockers() {
        return referencedBySortingRules || referencedByShelves || referencedByPlacementRules
                || referencedByMarkDiscardRules || referencedByMaterialSelectionListTemplates
                || referencedByThemes || referencedBySubscriptions;
    }

    /**
     * Checked independently of the hard group, so both methods can return true for the same
     * object.
     */
    public boolean hasSoftBlockers() {
        return referencedByMaterials || referencedByOpenOrderLines
                || referencedByOpenPurchaseLines || referencedByPurchaseTemplates;
    }

    public Long getPlacementDescriptorId() {
        return placementDescriptorId;
    }

    public DeleteResponseEnum getDeleteStatus() {
        return deleteStatus;
    }

    public boolean isForceDeleteAllowed() {
        return forceDeleteAllowed;
    }

    /**
     * The is-prefixed getters let Jackson write each flag under the same name the creator reads,
     * so a serialized instance reads back with the same values.
     */
    public boolean isReferencedBySortingRules() {
        return referencedBySortingRules;
    }

    public boolean isReferencedByShelves() {
        return referencedByShelves;
    }

    public boolean isReferencedByPlacementRules() {
        return referencedByPlacementRules;
    }

    public boolean isReferencedByMarkDiscardRules() {
        return referencedByMarkDiscardRules;
    }

    public boolean isReferencedByMaterialSelectionListTemplates() {
        return referencedByMaterialSelectionListTemplates;
    }

    public boolean isReferencedByThemes() {
        return referencedByThemes;
    }

    public boolean isReferencedBySubscriptions() {
        return referencedBySubscriptions;
    }

    public boolean isReferencedByMaterials() {
        return referencedByMaterials;
    }

    public boolean isReferencedByOpenOrderLines() {
        return referencedByOpenOrderLines;
    }

    public boolean isReferencedByOpenPurchaseLines() {
        return referencedByOpenPurchaseLines;
    }

    public boolean isReferencedByPurchaseTemplates() {
        return referencedByPurchaseTemplates;
    }
}
