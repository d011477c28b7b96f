/*
 * Describes whether a placement descriptor can be deleted: its id, a delete status, whether a
 * forced delete is allowed, and eleven flags that say which kinds of records still refer to it.
 * Every field is final and is set once in the constructor, so an instance cannot change after it
 * is created. hasHardBlockers and hasSoftBlockers split the eleven flags into a group of seven and
 * a group of four, and together the two groups cover every reference flag.
 */
package com.lorrovik.dl.stockmanagementbll.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.stockmanagement.domain.DeleteResponseEnum;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.validation.constraints.NotNull;

public class PlacementDescriptorDeleteInfoDTO extends POJO {

    @NotNull
    private final Long placementDescriptorId;
    /**
     * Taken as given from the caller or from the JSON; no method here checks it against the
     * reference flags.
     */
    @NotNull
    private final DeleteResponseEnum deleteStatus;
    /**
     * Stored as given, and neither blocker check reads it, so it is not derived from the reference
     * flags.
     */
    private final boolean forceDeleteAllowed;
    private final boolean referencedBySortingRules;
    private final boolean referencedByShelves;
    private final boolean referencedByPlacementRules;
    private final boolean referencedByMarkDiscardRules;
    private final boolean referencedByMaterialSelectionListTemplates;
    private final boolean referencedByThemes;
    private final boolean referencedBySubscriptions;
    private final boolean referencedByMaterials;
    private final boolean referencedByOpenOrderLines;
    private final boolean referencedByOpenPurchaseLines;
    private final boolean referencedByPurchaseTemplates;

    /**
     * Jackson uses this constructor, and boolean keys missing from the JSON arrive as false, so a
     * partial payload reads as fewer references.
     */
    @JsonCreator
    public PlacementDescriptorDeleteInfoDTO(
            @JsonProperty("placementDescriptorId") Long placementDescriptorId,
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
            @JsonProperty("referencedByPurchaseTemplates") boolean referencedByPurchaseTemplates
    ) {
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
     * Sets forceDeleteAllowed and all eleven reference flags to false, so both hasHardBlockers and
     * hasSoftBlockers return false on the result.
     */
    public PlacementDescriptorDeleteInfoDTO(Long placementDescriptorId, DeleteResponseEnum deleteStatus) {
        this(placementDescriptorId, deleteStatus, false, false, false, false, false, false, false, false, false, false, false, false);
    }

    /**
     * Whether any reference exists that counts as a hard blocker.
     */
    public boolean hasHardBlockers() {
        // ORs the seven flags from sorting rules through subscriptions. For example, an instance
        // referenced only by themes returns true here and false from hasSoftBlockers.
        return referencedBySortingRules || referencedByShelves || referencedByPlacementRules || referencedByMarkDiscardRules ||
                referencedByMaterialSelectionListTemplates ||
                referencedByThemes || referencedBySubscriptions;
    }

    /**
     * Whether any reference exists that counts as a soft blocker.
     */
    public boolean hasSoftBlockers() {
        // ORs the four remaining flags: materials, open order lines, open purchase lines and
        // purchase templates. None of the seven hard-blocker flags affects this result.
        return referencedByMaterials || referencedByOpenOrderLines || referencedByOpenPurchaseLines
                || referencedByPurchaseTemplates;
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
