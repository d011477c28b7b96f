package com.lorrovik.dl.stockmanagement.domain;

/**
 * The four levels of a placement below the branch; each has its own PlacementDescriptorEntity
 * subclass.
 */
public enum PlacementDescriptorType {
    /**
     * Declaration order fixes each ordinal, so reordering the constants changes ordinal() and
     * compareTo.
     */
    Department,
    Location,
    Sublocation,
    Section
}
