/*
 * Pairs the MaterialUpdate objects that succeeded with those that failed, keeping them in two
 * separate lists.
 */
package com.lorrovik.dl.stockmanagementbll.domain;

import java.util.List;

public class MaterialUpdatesWithFailures {

    private List<MaterialUpdate> successfullyUpdatedMaterials;

    private List<MaterialUpdate> failedMaterials;

    /**
     * Stores the given lists themselves, so later changes to those lists show through the getters.
     */
    public MaterialUpdatesWithFailures(List<MaterialUpdate> successfullyUpdatedMaterials, List<MaterialUpdate> failedMaterials) {
        this.successfullyUpdatedMaterials = successfullyUpdatedMaterials;
        this.failedMaterials = failedMaterials;
    }

    /**
     * Leaves both lists null until the setters are called, so readers must allow for null rather
     * than empty lists.
     */
    public MaterialUpdatesWithFailures() {

    }

    public List<MaterialUpdate> getSuccessfullyUpdatedMaterials() {
        return successfullyUpdatedMaterials;
    }

    public void setSuccessfullyUpdatedMaterials(List<MaterialUpdate> successfullyUpdatedMaterials) {
        this.successfullyUpdatedMaterials = successfullyUpdatedMaterials;
    }

    public List<MaterialUpdate> getFailedMaterials() {
        return failedMaterials;
    }

    public void setFailedMaterials(List<MaterialUpdate> failedMaterials) {
        this.failedMaterials = failedMaterials;
    }
}
