package com.lorrovik.dl.stockmanagement.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * Interface for entities that contain (/are related to)
 * a materialCategory of type {@link com.lorrovik.dl.stockmanagement.domain.MaterialCategory}
 */
public interface HasMaterialCategory {

    /**
     * Returns the materialcategory
     */
    MaterialCategory getMaterialCategory();

    /**
     * Returns true if the flag is set for printing on a collection card.
     */
    @JsonIgnore
    default boolean isMaterialCategoryFlagSet() {
        // Only the COLLECTION category sets the flag; a null category counts as not set.
        return getMaterialCategory() == MaterialCategory.COLLECTION;
    }
}
