/*
 * Mutable holder for a material's bibliographic record id, active placement branch, active
 * material group and state. It does not extend POJO, unlike the DTOs beside it. The constructor
 * sets all four values, and each can be replaced through its setter.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.BranchId;

public class MaterialPortalInfo {

	private Long recordId;
	private BranchId activePlacementBranchId;
	private Long activeMaterialGroupId;
	private MaterialState materialState;
	
	
	/**
	 * Any argument may be null except in effect the state, which is kept as passed; no value is
	 * checked here.
	 */
	public MaterialPortalInfo(Long recordId, BranchId activePlacementBranchId, Long activeMaterialGroupId,
			MaterialState materialState) {
		super();
		this.recordId = recordId;
		this.activePlacementBranchId = activePlacementBranchId;
		this.activeMaterialGroupId = activeMaterialGroupId;
		this.materialState = materialState;
	}
	
	public Long getRecordId() {
		return recordId;
	}
	public void setRecordId(Long recordId) {
		this.recordId = recordId;
	}
	public BranchId getActivePlacementBranchId() {
		return activePlacementBranchId;
	}
	public void setActivePlacementBranchId(BranchId activePlacementBranchId) {
		this.activePlacementBranchId = activePlacementBranchId;
	}
	public Long getActiveMaterialGroupId() {
		return activeMaterialGroupId;
	}
	public void setActiveMaterialGroupId(Long activeMaterialGroupId) {
		this.activeMaterialGroupId = activeMaterialGroupId;
	}
	public MaterialState getMaterialState() {
		return materialState;
	}
	public void setMaterialState(MaterialState materialState) {
		this.materialState = materialState;
	}
	
}
