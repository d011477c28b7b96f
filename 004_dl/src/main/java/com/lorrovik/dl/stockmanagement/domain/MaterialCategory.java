package com.lorrovik.dl.stockmanagement.domain;

/**
 * Kind of material, by how it relates to a collection.
 */
public enum MaterialCategory {

    /**
     * A "single" Material.
     */
    STANDARD,

    /**
     * A "collection" of Materials.
     */
    COLLECTION,

    /**
     *  A single Material which is a member of a {@link #COLLECTION}.
     */
    PART_OF_MATERIAL_COLLECTION;
}
