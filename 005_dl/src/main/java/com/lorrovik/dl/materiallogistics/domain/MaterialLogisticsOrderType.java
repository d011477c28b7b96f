package com.lorrovik.dl.materiallogistics.domain;

/**
 * What the material logistics system is asked to do with a list of materials.
 */
public enum MaterialLogisticsOrderType {
    COLLECT,
    TRANSFER,
    DISCARD
}
