package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.BranchId;

/**
 * Utility interface for objects which contain several of placement: containing the branch, department, section, ...
 *
 */
public interface HasPlacement {
	/**
	 * Branch used for the item when no active placement is set.
	 */
	BranchId getLastScannedBranchISIL();

	/**
	 * A {@link PlacementEntity} which refers to details about the active placement for a single physical item (e.g. {@link com.lorrovik.dl.circulation.domain.PhysicalCopyEntity}.)
	 * This placement is always a temporary placement.
	 * If none is defined, {@link #getLastScannedBranchISIL()} must be used to determine the active branch.
	 */
	PlacementEntity getActivePlacementEntity();

	/**
	 * A {@link PlacementEntity} which refers to details about the default placement for a single physical item (e.g. {@link com.lorrovik.dl.circulation.domain.PhysicalCopyEntity}.)
	 * This placement contains the agency specific default placement data.
	 */
	PlacementEntity getDefaultPlacementEntity();
}
