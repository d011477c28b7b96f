/*
 * Reports, for one material group, counts of related materials, themes, subscriptions, purchases
 * (affected and closed), sorting and placement rules, reservation selection list templates and
 * standard prices. It also carries an ILL default flag and a delete-success flag. Jackson builds
 * it from every field, while the two-argument constructor gives a result holding only the id and
 * the success flag. isMaterialGroupUsed combines the counts and the ILL flag into one answer.
 */
package com.lorrovik.dl.stockmanagementbll.domain;

import com.lorrovik.dl.api.POJO;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.constraints.NotNull;

public class MaterialGroupDeleteResponseDTO extends POJO {

    /**
     * NotNull is checked only when a javax.validation validator runs over the object; the
     * constructors themselves accept null.
     */
    @NotNull
    private Long materialGroupId;

    /**
     * The creator fills this from the JSON property numberOfAffectedMaterials, not from a property
     * named like this field.
     */
    private long numberOfMaterialsWithDefaultMaterialGroup;

    private long numberOfAffectedThemes;


    private long numberOfAffectedSubscriptions;

    private long numberOfAffectedPurchases;

    /**
     * Stored and exposed, but left out of the isMaterialGroupUsed sum, so closed purchases alone
     * never mark the group as used.
     */
    private long numberOfClosedPurchases;

    /**
     * The only int count; it is widened to long when it is added into the isMaterialGroupUsed sum.
     */
    private int numberOfAffectedSortingRules;

    private long numberOfAffectedPlacementRules;

    private long numberOfAffectedMaterialReservationSelectionListTemplates;

    private long numberOfAffectedStandardPrices;

    /**
     * Counts as use in isMaterialGroupUsed even when every count is zero.
     */
    private boolean isILLdefaultMaterialGroup;

    private boolean isDeleteSuccessfull;

    /**
     * Every count and flag is taken straight from the JSON; absent primitive properties default to
     * zero or false.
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
                                          @JsonProperty("isDeleteSuccessfull") boolean isDeleteSuccessfull)
    {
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
     * Leaves every count at zero and the ILL flag false, so isMaterialGroupUsed on such an object
     * returns false.
     */
    public MaterialGroupDeleteResponseDTO(Long materialGroupId, boolean isDeleteSuccessfull)
    {
        this.materialGroupId = materialGroupId;
        this.isDeleteSuccessfull = isDeleteSuccessfull;
    }

    /**
     * These accessors use a lowercase letter after get and set, unlike most of the others.
     */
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

    /**
     * Sorting rules, reservation list templates and standard prices have getters but no setters,
     * so only the constructors set them.
     */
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

    public boolean isDeleteSuccessfull() {
        return isDeleteSuccessfull;
    }

    public void setDeleteSuccessfull(boolean deleteSuccessfull) {
        isDeleteSuccessfull = deleteSuccessfull;
    }
    /**
     * Adds the eight counts other than closed purchases and returns true if the total is above
     * zero; otherwise it returns the ILL default flag. Example: 0 materials, 0 themes, 2 purchases
     * and zeros elsewhere sum to 2, giving true. All zeros with isILLdefaultMaterialGroup false
     * give false, and all zeros with it true give true.
     */
    public boolean isMaterialGroupUsed() {

        if (0 < numberOfMaterialsWithDefaultMaterialGroup + numberOfAffectedThemes + numberOfAffectedSubscriptions +
                                                numberOfAffectedPurchases + numberOfAffectedSortingRules +
                                                numberOfAffectedPlacementRules + numberOfAffectedMaterialReservationSelectionListTemplates +
                                                numberOfAffectedStandardPrices)
            return true;

        return isILLdefaultMaterialGroup;
    }
}
