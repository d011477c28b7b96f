/*
 * Carries a request to create several materials at once: a blueprint material to copy, how many to
 * make, an optional branch and the barcode roll algorithm. Jackson fixes all of these at
 * construction through the annotated constructor, and the getters read them back.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.validation.constraints.Max;
import jakarta.validation.constraints.Min;
import jakarta.validation.constraints.NotNull;

public class MultipleMaterialCreationDTO extends POJO {

    @NotNull
    private final Material materialBlueprint;
    /**
     * The 1 to 999 range is checked only when Bean Validation runs, not by the constructor.
     * Because the field is a primitive, an absent JSON property becomes 0 and then fails that
     * check.
     */
    @Min(1)
    @Max(999)
    private final int amountOfMaterialsToCreate;
    /**
     * Unlike the other fields it has no NotNull constraint, so it may be null.
     */
    private final BranchId branchId;
    @NotNull
    private final BarcodeRollAlgorithm barcodeRollAlgorithm;

    @JsonCreator
    public MultipleMaterialCreationDTO(
            @JsonProperty("materialBlueprint") final Material materialBlueprint,
            @JsonProperty("amountOfMaterialsToCreate") final int amountOfMaterialsToCreate,
            @JsonProperty("branchId") final BranchId branchId,
            @JsonProperty("barcodeRollAlgorithm") final BarcodeRollAlgorithm barcodeRollAlgorithm) {
        this.materialBlueprint = materialBlueprint;
        this.amountOfMaterialsToCreate = amountOfMaterialsToCreate;
        this.branchId = branchId;
        this.barcodeRollAlgorithm = barcodeRollAlgorithm;
    }

    /**
     * @return the materialBlueprint
     */
    public Material getMaterialBlueprint() {
        return materialBlueprint;
    }

    /**
     * @return the amountOfMaterialsToCreate
     */
    public int getAmountOfMaterialsToCreate() {
        return amountOfMaterialsToCreate;
    }

    /**
     * @return the branchId
     */
    public BranchId getBranchId() {
        return branchId;
    }

    /**
     * @return the barcodeRollAlgorithm
     */
    public BarcodeRollAlgorithm getBarcodeRollAlgorithm() {
        return barcodeRollAlgorithm;
    }

}
