/*
 * Chooses between the normal and the configured placement format for pickup lists.
 */
package com.lorrovik.dl.reservationregistry.domain;

public enum PickupListPlacementFormatOptions {
    NORMAL_PLACEMENT_FORMAT,
    CONFIGURED_PLACEMENT_FORMAT
}
