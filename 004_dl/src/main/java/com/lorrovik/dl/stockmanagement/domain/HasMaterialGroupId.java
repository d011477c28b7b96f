package com.lorrovik.dl.stockmanagement.domain;

/**
 * Interface for entity that has field materialGroupId
 *
 */
public interface HasMaterialGroupId {
	/**
	 * May return null.
	 */
	Long getMaterialGroupId();
}
