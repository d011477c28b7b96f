/*
 * Request to delete a material group, given by its versioned id, with an optional id of another
 * group. Jackson uses the two-argument constructor, while code can use the one-argument form,
 * which leaves the new group id null.
 */
package com.lorrovik.dl.stockmanagementbll.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.domain.VersionedIdDTO;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.constraints.NotNull;

public class MaterialGroupDeleteDTO extends POJO {

	/**
	 * Bean validation rejects a request whose group id is null, but only where validation is run.
	 */
	@NotNull
	private VersionedIdDTO materialGroupId;
	/**
	 * A Long, so null stands for "no new group given".
	 */
	private Long newMaterialGroupId;

	@JsonCreator
	public MaterialGroupDeleteDTO(@JsonProperty("materialGroupId") VersionedIdDTO materialGroupId,
                                  @JsonProperty("newMaterialGroupId") Long newMaterialGroupId) {
		this.materialGroupId = materialGroupId;
		this.newMaterialGroupId = newMaterialGroupId;
	}

	public MaterialGroupDeleteDTO(VersionedIdDTO materialGroupId) {
		this.materialGroupId = materialGroupId;
	}

	/**
	 * Written with a lowercase "m" after "get", so bean tools see the property under that
	 * spelling.
	 */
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
