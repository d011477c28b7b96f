/*
 * Keeps a Material together with its earlier item number and its earlier periodical year, number
 * and volume, plus a decommissioned flag, logistics information and a MaterialValidationState. It
 * is built either from a Material alone, with the state starting at UNKNOWN, or by Jackson from
 * every field. All other fields can be changed later through setters.
 */
package com.lorrovik.dl.stockmanagementbll.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.stockmanagement.domain.Material;
import com.lorrovik.dl.stockmanagement.domain.MaterialLogisticsInformationEntity;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class MaterialUpdate extends POJO {

    private Material material;

    private String oldItemNumber;

    private String oldPeriodicalYear;

    private String oldPeriodicalNumber;

    private String oldPeriodicalVolume;

    /**
     * Starts as UNKNOWN with the one-argument constructor and can be replaced through setState.
     * Any value other than SUCCESS maps to UNSUCCESSFUL_FORCEABLE.
     */
    private MaterialValidationState state;

    private MaterialLogisticsInformationEntity materialLogisticsInformation;

    /**
     * The field, its accessors and the JSON property all use the spelling decommisioned, so JSON
     * input must use that exact key.
     */
    private boolean decommisioned;

    /**
     * Sets only the material and the UNKNOWN state; the old values and logistics information stay
     * null and decommisioned stays false.
     */
    public MaterialUpdate(Material material) {
        this.material = material;
        this.state = MaterialValidationState.UNKNOWN;
    }

    /**
     * Takes state exactly as given, so a JSON body without state yields a null state rather than
     * UNKNOWN, and a missing decommisioned becomes false.
     */
    @JsonCreator
    public MaterialUpdate(
            @JsonProperty("material") Material material,
            @JsonProperty("oldItemNumber") String oldItemNumber,
            @JsonProperty("oldPeriodicalYear") String oldPeriodicalYear,
            @JsonProperty("oldPeriodicalNumber") String oldPeriodicalNumber,
            @JsonProperty("oldPeriodicalVolume") String oldPeriodicalVolume,
            @JsonProperty("decommisioned") boolean decommisioned,
            @JsonProperty("state") MaterialValidationState state,
            @JsonProperty("materialLogisticsInformation") MaterialLogisticsInformationEntity materialLogisticsInformation) {
        this.material = material;
        this.oldItemNumber = oldItemNumber;
        this.oldPeriodicalYear = oldPeriodicalYear;
        this.oldPeriodicalNumber = oldPeriodicalNumber;
        this.oldPeriodicalVolume = oldPeriodicalVolume;
        this.decommisioned = decommisioned;
        this.state = state;
        this.materialLogisticsInformation = materialLogisticsInformation;
    }

    public boolean isDecommisioned() {
        return decommisioned;
    }

    public void setDecommisioned(boolean decommisioned) {
        this.decommisioned = decommisioned;
    }

    public Material getMaterial() {
        return material;
    }

    public void setMaterial(Material material) {
        this.material = material;
    }

    public String getOldItemNumber() {
        return oldItemNumber;
    }

    public MaterialValidationState getState() {
        return state;
    }

    public String getOldPeriodicalYear() {
        return oldPeriodicalYear;
    }

    public void setOldPeriodicalYear(String oldPeriodicalYear) {
        this.oldPeriodicalYear = oldPeriodicalYear;
    }

    public String getOldPeriodicalNumber() {
        return oldPeriodicalNumber;
    }

    public void setOldPeriodicalNumber(String oldPeriodicalNumber) {
        this.oldPeriodicalNumber = oldPeriodicalNumber;
    }

    public String getOldPeriodicalVolume() {
        return oldPeriodicalVolume;
    }

    public void setOldPeriodicalVolume(String oldPeriodicalVolume) {
        this.oldPeriodicalVolume = oldPeriodicalVolume;
    }

    public void setOldItemNumber(String oldItemNumber) {
        this.oldItemNumber = oldItemNumber;
    }

    public void setState(MaterialValidationState state) {
        this.state = state;
    }

    public MaterialLogisticsInformationEntity getMaterialLogisticsInformation() {
        return materialLogisticsInformation;
    }

    public void setMaterialLogisticsInformation(MaterialLogisticsInformationEntity materialLogisticsInformation) {
        this.materialLogisticsInformation = materialLogisticsInformation;
    }

    /**
     * Calls material.getId(), so material must be non-null here; decommisioned and the logistics
     * information are left out of the text. Example: id 7, state SUCCESS, old item number A1 and
     * the rest null give MaterialUpdate[id = 7, state=SUCCESS, oldItemNumber = A1,
     * oldPeriodicalYear = null, ...].
     */
    @Override
    public String toString() {
        return String.format(
                "MaterialUpdate[id = %s, state=%s, oldItemNumber = %s, oldPeriodicalYear = %s, oldPeriodicalNumber = %s, oldPeriodicalVolume = %s,]", material.getId(), state, oldItemNumber, oldPeriodicalYear, oldPeriodicalNumber, oldPeriodicalVolume);
    }
}
