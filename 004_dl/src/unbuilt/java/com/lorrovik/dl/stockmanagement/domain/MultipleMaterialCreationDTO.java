package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

/**
 * Contains the "blueprint" for creating multiple materials at once.
 */
public class MultipleMaterialCreationDTO extends POJO {

  /**
   * The blueprint is copied once for each material to create; each copy receives its own barcode
   * from barcodeRollAlgorithm.
   */
  @NotNull private final Material materialBlueprint;

  /**
   * Bounds are only enforced when bean validation runs, because the constructor accepts any int.
   */
  @Min(1)
  @Max(999)
  private final int amountOfMaterialsToCreate;

  private final BranchId branchId;

  @NotNull private final BarcodeRollAlgorithm barcodeRollAlgorithm;

  /**
   * Create new object for json deserialization.
   *
   * @param materialBlueprint to create multiple from
   * @param amountOfMaterialsToCreate how many instances should be created.
   * @param branchId to create the materials for
   * @param barcodeRollAlgorithm to be used to create unique barcode's for the materials.
   */
  @JsonCreator
  public MultipleMaterialCreationDTO(
      @JsonProperty("materialBlueprint") Material materialBlueprint,
      @JsonProperty("amountOfMaterialsToCreate") int amountOfMaterialsToCreate,
      @JsonProperty("branchId") BranchId branchId,
      @JsonProperty("barcodeRollAlgorithm") BarcodeRollAlgorithm barcodeRollAlgorithm) {
    this.materialBlueprint = materialBlueprint;
    this.amountOfMaterialsToCreate = amountOfMaterialsToCreate;
    this.branchId = branchId;
    this.barcodeRollAlgorithm = barcodeRollAlgorithm;
  }

  public Material getMaterialBlueprint() {
    return materialBlueprint;
  }

  public int getAmountOfMaterialsToCreate() {
    return amountOfMaterialsToCreate;
  }

  public BranchId getBranchId() {
    return branchId;
  }

  public BarcodeRollAlgorithm getBarcodeRollAlgorithm() {
    return barcodeRollAlgorithm;
  }
}
