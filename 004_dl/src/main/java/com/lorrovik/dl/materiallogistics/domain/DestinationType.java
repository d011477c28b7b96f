package com.lorrovik.dl.materiallogistics.domain;

/**
 * Where the material logistics system says an item should go next.
 */
public enum DestinationType {
    SHELF,
    PICKUP_SHELF,
    TRANSIT,
    /**
     * The only constant that names no place the item can go.
     */
    UNKNOWN
}
