package com.lorrovik.dl.stockmanagementbll.domain;

import com.lorrovik.dl.stockmanagement.domain.Material;

import java.util.List;
import java.util.stream.Collectors;

/**
 * This class wraps the result of an "updateMaterials" operation. It contains
 * a list of the materials that could be updated and a list of the materials
 * that could not be updated.
 */
public class BatchUpdateMaterialsResult {
    /**
     * Holds the materials updated in this batch; it is null when the no-argument constructor is
     * used and no setter has run.
     */
    private List<MaterialUpdate> successfullyUpdatedMaterials;
    /**
     * Failed entries hold primary keys as strings, not Material objects, so a caller cannot
     * recover the failed material from this list alone.
     */
    private List<String> failedMaterialNumbers; // The primary keys of the materials which could not be updated

    public BatchUpdateMaterialsResult(List<MaterialUpdate> successfullyUpdatedMaterials, List<String> failedMaterialNumbers) {
        this.successfullyUpdatedMaterials = successfullyUpdatedMaterials;
        this.failedMaterialNumbers = failedMaterialNumbers;
    }
    public BatchUpdateMaterialsResult(){
    }

    public List<MaterialUpdate> getSuccessfullyUpdatedMaterials() {
        return successfullyUpdatedMaterials;
    }

    public void setSuccessfullyUpdatedMaterials(List<MaterialUpdate> successfullyUpdatedMaterials) {
        this.successfullyUpdatedMaterials = successfullyUpdatedMaterials;
    }

    public List<String> getFailedMaterialNumbers() {
        return failedMaterialNumbers;
    }

    public void setFailedMaterialNumbers(List<String> failedMaterialNumbers) {
        this.failedMaterialNumbers = failedMaterialNumbers;
    }
    /**
     * Throws NullPointerException if successfullyUpdatedMaterials was never set. Returns a new
     * list, so adding to it does not change this result.
     */
    public List<Material> getSuccessfullyUpdatedMaterialsAsMaterials(){
        return successfullyUpdatedMaterials
                .stream()
                .map(MaterialUpdate::getMaterial)
                .collect(Collectors.toList());
    }
}
