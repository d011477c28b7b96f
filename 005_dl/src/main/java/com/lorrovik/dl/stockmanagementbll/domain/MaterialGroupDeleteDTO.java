/*
 * Carries a request to delete one material group, identified by a versioned id, optionally paired
 * with a second group id held as a plain Long.
 */
package com.lorrovik.dl.stockmanagementbll.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.domain.VersionedIdDTO;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.validation.constraints.NotNull;

public class MaterialGroupDeleteDTO extends POJO {

    @NotNull
    private VersionedIdDTO materialGroupId;
    /**
     * Stays null when the single-argument constructor is used or when the JSON omits the key.
     */
    private Long newMaterialGroupId;

    /**
     * Jackson builds instances through this constructor and reads both fields by their JSON names.
     */
    @JsonCreator
    public MaterialGroupDeleteDTO(@JsonProperty("materialGroupId") VersionedIdDTO materialGroupId, @JsonProperty("newMaterialGroupId") Long newMaterialGroupId) {
        this.materialGroupId = materialGroupId;
        this.newMaterialGroupId = newMaterialGroupId;
    }

    /**
     * Leaves newMaterialGroupId null, so only the group to delete is set.
     */
    public MaterialGroupDeleteDTO(VersionedIdDTO materialGroupId) {
        this.materialGroupId = materialGroupId;
    }

    public VersionedIdDTO getmaterialGroupId() {
        return materialGroupId;
    }

    public void setmaterialGroupId(VersionedIdDTO materialGroupId) {
        this.materialGroupId = materialGroupId;
    }

    public Long getNewMaterialGroupId() {
        return newMaterialGroupId;
    }

    public void setNewMaterialGroupId(Long newMaterialGroupId) {
        this.newMaterialGroupId = newMaterialGroupId;
    }
}
