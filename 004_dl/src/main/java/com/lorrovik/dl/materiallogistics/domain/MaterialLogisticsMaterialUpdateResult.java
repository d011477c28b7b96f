package com.lorrovik.dl.materiallogistics.domain;

/**
 * Outcome of asking the material logistics system to update an item's placement.
 */
public enum MaterialLogisticsMaterialUpdateResult {
    UPDATED,
    NOT_UPDATED,
    NO_MATERIAL_LOGISTICS_SYSTEM
}
