/*
 * Reports the outcome of deleting a material group: its id, whether the delete succeeded, how many
 * records of each kind refer to the group, and whether it is the ILL default group. Jackson fills
 * every field through the annotated constructor, while the two-argument constructor sets only the
 * id and the success flag. isMaterialGroupUsed folds the counts and the ILL flag into one
 * yes-or-no answer.
 */
package com.lorrovik.dl.stockmanagementbll.domain;

import com.lorrovik.dl.api.POJO;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.validation.constraints.NotNull;

public class MaterialGroupDeleteResponseDTO extends POJO {

    @NotNull
    private Long materialGroupId;
    /**
     * Deserialized from the JSON key numberOfAffectedMaterials, which the creator binds to this
     * field despite the different field name.
     */
    private long numberOfMaterialsWithDefaultMaterialGroup;
    private long numberOfAffectedThemes;
    private long numberOfAffectedSubscriptions;
    private long numberOfAffectedPurchases;
    /**
     * Carried like the other counts, but it is not part of the sum in isMaterialGroupUsed.
     */
    private long numberOfClosedPurchases;
    /**
     * The only count held as an int; isMaterialGroupUsed widens it to long before adding it to the
     * others.
     */
    private int numberOfAffectedSortingRules;

    private long numberOfAffectedPlacementRules;
    private long numberOfAffectedMaterialReservationSelectionListTemplates;

    private long numberOfAffectedStandardPrices;

    /**
     * The creator reads this from the key isILLdefaultMaterialGroup, with the "is" prefix included
     * in the name.
     */
    private boolean isILLdefaultMaterialGroup;
    private boolean isDeleteSuccessfull;

    /**
     * Any key missing from the JSON takes its type's default: 0 for the counts, false for the
     * flags and null for the id.
     */
    @JsonCreator
    public MaterialGroupDeleteResponseDTO(@JsonProperty("materialGroupId") Long materialGroupId,
                                          @JsonProperty("numberOfAffectedMaterials") long numberOfMaterialsWithDefaultMaterialGroup,
                                          @JsonProperty("numberOfAffectedThemes") long numberOfAffectedThemes,
                                          @JsonProperty("numberOfAffectedSubscriptions") long numberOfAffectedSubscriptions,
                                          @JsonProperty("numberOfAffectedPurchases") long numberOfAffectedPurchases,
                                          @JsonProperty("numberOfClosedPurchases") long numberOfClosedPurchases,
                                          @JsonProperty("numberOfAffectedSortingRules") int numberOfAffectedSortingRules,
                                          @JsonProperty("numberOfAffectedPlacementRules") long numberOfAffectedPlacementRules,
                                          @JsonProperty("numberOfAffectedMaterialReservationSelectionListTemplates") long numberOfAffectedMaterialReservationSelectionListTemplates,
                                          @JsonProperty("numberOfAffectedStandardPrices") long numberOfAffectedStandardPrices,
                                          @JsonProperty("isILLdefaultMaterialGroup") boolean isILLdefaultMaterialGroup,
                                          @JsonProperty("isDeleteSuccessfull") boolean isDeleteSuccessfull) {
        this.materialGroupId = materialGroupId;
        this.numberOfMaterialsWithDefaultMaterialGroup = numberOfMaterialsWithDefaultMaterialGroup;
        this.numberOfAffectedThemes = numberOfAffectedThemes;
        this.numberOfAffectedSubscriptions = numberOfAffectedSubscriptions;
        this.numberOfAffectedPurchases = numberOfAffectedPurchases;
        this.numberOfClosedPurchases = numberOfClosedPurchases;
        this.numberOfAffectedSortingRules = numberOfAffectedSortingRules;
        this.numberOfAffectedPlacementRules = numberOfAffectedPlacementRules;
        this.numberOfAffectedMaterialReservationSelectionListTemplates = numberOfAffectedMaterialReservationSelectionListTemplates;
        this.numberOfAffectedStandardPrices = numberOfAffectedStandardPrices;
        this.isILLdefaultMaterialGroup = isILLdefaultMaterialGroup;
        this.isDeleteSuccessfull = isDeleteSuccessfull;
    }

    /**
     * Leaves every count at 0 and the ILL flag false, so isMaterialGroupUsed returns false on such
     * an instance, whatever the success flag says.
     */
    public MaterialGroupDeleteResponseDTO(Long materialGroupId, boolean isDeleteSuccessfull) {
        this.materialGroupId = materialGroupId;
        this.isDeleteSuccessfull = isDeleteSuccessfull;
    }

    public Long getmaterialGroupId() {
        return materialGroupId;
    }

    public void setmaterialGroupId(Long materialGroupId) {
        this.materialGroupId = materialGroupId;
    }

    public long getNumberOfAffectedThemes() {
        return numberOfAffectedThemes;
    }

    public void setNumberOfAffectedThemes(long numberOfAffectedThemes) {
        this.numberOfAffectedThemes = numberOfAffectedThemes;
    }

    public long getNumberOfAffectedSubscriptions() {
        return numberOfAffectedSubscriptions;
    }

    public void setNumberOfAffectedSubscriptions(long numberOfAffectedSubscriptions) {
        this.numberOfAffectedSubscriptions = numberOfAffectedSubscriptions;
    }

    public long getNumberOfAffectedPurchases() {
        return numberOfAffectedPurchases;
    }

    public void setNumberOfAffectedPurchases(long numberOfAffectedPurchases) {
        this.numberOfAffectedPurchases = numberOfAffectedPurchases;
    }

    public long getNumberOfClosedPurchases() {
        return numberOfClosedPurchases;
    }

    public void setNumberOfClosedPurchases(long numberOfClosedPurchases) {
        this.numberOfClosedPurchases = numberOfClosedPurchases;
    }

    public long getnumberOfMaterialsWithDefaultMaterialGroup() {
        return numberOfMaterialsWithDefaultMaterialGroup;
    }

    public void setnumberOfMaterialsWithDefaultMaterialGroup(long numberOfMaterialsWithDefaultMaterialGroup) {
        this.numberOfMaterialsWithDefaultMaterialGroup = numberOfMaterialsWithDefaultMaterialGroup;
    }

    public int getNumberOfAffectedSortingRules() {
        return numberOfAffectedSortingRules;
    }

    public long getNumberOfAffectedPlacementRules() {
        return numberOfAffectedPlacementRules;
    }

    public void setNumberOfAffectedPlacementRules(long numberOfAffectedPlacementRules) {
        this.numberOfAffectedPlacementRules = numberOfAffectedPlacementRules;
    }

    public long getNumberOfAffectedMaterialReservationSelectionListTemplates() {
        return numberOfAffectedMaterialReservationSelectionListTemplates;
    }

    public long getNumberOfAffectedStandardPrices() {
        return numberOfAffectedStandardPrices;
    }

    public boolean isILLdefaultMaterialGroup() {
        return isILLdefaultMaterialGroup;
    }

    public void setILLdefaultMaterialGroup(boolean ILLdefaultMaterialGroup) {
        isILLdefaultMaterialGroup = ILLdefaultMaterialGroup;
    }

    /**
     * Set only through the constructors or setDeleteSuccessfull; nothing here derives it from the
     * counts.
     */
    public boolean isDeleteSuccessfull() {
        return isDeleteSuccessfull;
    }

    public void setDeleteSuccessfull(boolean deleteSuccessfull) {
        isDeleteSuccessfull = deleteSuccessfull;
    }

    /**
     * Adds eight counts (materials, themes, subscriptions, purchases, sorting rules, placement
     * rules, selection-list templates and standard prices) and returns true when the total is
     * above 0 or the group is the ILL default. For example, 2 themes with everything else at 0
     * gives 2 > 0, so true; all zeros with the ILL flag false gives false.
     */
    public boolean isMaterialGroupUsed() {
        return (0l < numberOfMaterialsWithDefaultMaterialGroup + numberOfAffectedThemes + numberOfAffectedSubscriptions
                + numberOfAffectedPurchases + (long) numberOfAffectedSortingRules
                + numberOfAffectedPlacementRules
                + numberOfAffectedMaterialReservationSelectionListTemplates
                + numberOfAffectedStandardPrices) || isILLdefaultMaterialGroup;
    }
}
