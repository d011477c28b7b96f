package com.lorrovik.dl.bibliographicrecord.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.lorrovik.dl.stockmanagement.domain.MaterialCategory;

/**
 * Records carrying the MATERIAL_CATEGORY extracted from the bibliographic record, as text. It is
 * the textual form of {@link com.lorrovik.dl.stockmanagement.domain.HasMaterialCategory}.
 */
public interface HasMaterialCategory {

    String getMaterialCategory();

    /**
     * True when the record is a material collection, which is shown with the collection icon.
     */
    @JsonIgnore
    default boolean isMaterialCategoryFlagSet() {
        // Case is ignored, so "collection" also matches. A null category gives false.
        return MaterialCategory.COLLECTION.name().equalsIgnoreCase(getMaterialCategory());
    }
}
