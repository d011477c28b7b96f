/*
 * Wraps a branch entity as a UI element whose name comes from the entity and which has no tooltip.
 */
package com.lorrovik.dl.client.administrationclient.userrights.user;

import com.lorrovik.dl.api.UIElement;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;

import java.io.Serializable;

public class BranchModel implements UIElement, Serializable {
	private BranchEntity branchEntity;

	public BranchModel(BranchEntity branchEntity) {
		this.branchEntity = branchEntity;
	}

	public BranchEntity getBranchEntity() {
		return branchEntity;
	}

	@Override
	public String getName() {
		// Reads the name on each call, so a null entity fails here with a NullPointerException.
		return branchEntity.getName();
	}

	@Override
	public String getToolTip() {
		return null;
	}

}
