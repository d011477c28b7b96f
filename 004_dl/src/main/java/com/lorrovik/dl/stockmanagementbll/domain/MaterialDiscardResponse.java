/*
 * Workflow response for a material discard, holding the result type given by MaterialDiscardResult
 * along with the material, its details, and an e-depot interest flag. The flag starts false and
 * each object field stays null until its setter is called.
 */
package com.lorrovik.dl.stockmanagementbll.domain;

import com.lorrovik.dl.stockmanagement.domain.Material;
import com.lorrovik.dl.workflow.WorkflowResponse;

public class MaterialDiscardResponse extends WorkflowResponse<MaterialDiscardResult> {

	private Material material;
	private boolean eDepotInterested;
	private MaterialDetails materialDetails;

	public Material getMaterial() {
		return material;
	}

	public void setMaterial(Material material) {
		this.material = material;
	}

	public void setEDepotInterested(boolean eDepotInterested) {
		this.eDepotInterested = eDepotInterested;
	}

	public boolean isEDepotInterested() {
		return eDepotInterested;
	}

    public void setMaterialDetails(MaterialDetails materialDetails) {
        this.materialDetails = materialDetails;
    }

    public MaterialDetails getMaterialDetails() {
        return materialDetails;
    }
}
