package com.lorrovik.dl.configuration.types;

/**
 * One entry of the mapping from a material status to the status reported to an external
 * circulation system.
 */
public class ExtCirculationMaterialStatus {
    /**
     * Neither value is validated. An unset entry holds null in both, and equality is identity
     * because equals is not overridden.
     */
    private String materialStatus;
    private String extCirculationStatus;

    public String getMaterialStatus() {
        return materialStatus;
    }

    public void setMaterialStatus(String materialStatus) {
        this.materialStatus = materialStatus;
    }

    public String getExtCirculationStatus() {
        return extCirculationStatus;
    }

    public void setExtCirculationStatus(String extCirculationStatus) {
        this.extCirculationStatus = extCirculationStatus;
    }
}
